package course.labs.mathly;

import android.os.SystemClock;

final class TimerRunnable implements Runnable {
	final testDivLongActivity activity;

	TimerRunnable(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void run() {
		// Elapsed time is uptime since startTime plus timeSwapBuff. For example, 125400 ms reads
		// "2:05".
		activity.timeInMilliseconds = SystemClock.uptimeMillis() - testDivLongActivity.startTime;
		// A nonzero pauseTime produces pauseDuration once and is then reset to 0.
		if (activity.pauseTime > 0) {
			activity.pauseDuration = activity.timeInMilliseconds - activity.pauseTime;
			activity.pauseTime = 0;
		}
		activity.updatedTime = activity.timeSwapBuff + activity.timeInMilliseconds;
		testDivLongActivity.seconds = (int) (activity.updatedTime / 1000);
		testDivLongActivity.minutes = testDivLongActivity.seconds / 60;
		testDivLongActivity.seconds = testDivLongActivity.seconds % 60;
		testDivLongActivity.milliseconds = (int) (activity.updatedTime % 1000);
		activity.timerText.setText(testDivLongActivity.minutes + ":"
				+ String.format("%02d", testDivLongActivity.seconds));
		// Reposts itself with no delay, so the display keeps refreshing on every handler pass.
		testDivLongActivity.timerHandler.postDelayed(this, 0);
	}
}
