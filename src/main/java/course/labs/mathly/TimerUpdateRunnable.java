package course.labs.mathly;

import android.os.SystemClock;

final class TimerUpdateRunnable implements Runnable {

	final testActivity activity;

	TimerUpdateRunnable(testActivity a) {
		activity = a;
	}

	public final void run() {

		// uptimeMillis does not advance in deep sleep, so time spent asleep is not counted.
		activity.elapsedMillis = SystemClock.uptimeMillis()
				- activity.startTime;

		if (activity.pausedAt > 0) {
			activity.pausedDuration = activity.elapsedMillis
					- activity.pausedAt;
			activity.pausedAt = 0;
		}

		// Example: accumulatedMillis 60000 plus elapsed 5250 less 0 paused gives 65250 ms, shown as
		// 1:05 with millis 250.
		activity.totalMillis = activity.accumulatedMillis	+ activity.elapsedMillis - activity.pausedDuration;
		activity.seconds = (int) (activity.totalMillis / 1000);
		activity.minutes = activity.seconds / 60;
		activity.seconds = activity.seconds % 60;
		activity.millis = (int) (activity.totalMillis % 1000);
		activity.timerView.setText(activity.minutes + ":"
				+ String.format("%02d", activity.seconds));

		// Posts itself again after 10 ms, so it keeps running until something removes it.
		activity.timerHandler.postDelayed(this, 10);

	}	
}
