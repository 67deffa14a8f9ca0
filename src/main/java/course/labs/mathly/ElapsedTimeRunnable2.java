/*
 * Timer tick: recomputes the total running time, shows it on timerView as minutes:seconds and
 * reposts itself on timerHandler after 1 ms.
 */
package course.labs.mathly;

import android.os.SystemClock;

final class ElapsedTimeRunnable2 implements Runnable {
	final testAddSimpleActivity activity;
	ElapsedTimeRunnable2(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.elapsedTime = SystemClock.uptimeMillis() - activity.startTime;
		// subtract the time spent paused once after resuming
		if (activity.pausedAt > 0) {
			// pausedAt is zeroed just after, so this pausedDuration stays fixed and totalTime
			// subtracts it on every later tick.
			activity.pausedDuration = activity.elapsedTime - activity.pausedAt;
			activity.pausedAt = 0;
		}
		activity.totalTime = activity.savedTime + activity.elapsedTime - activity.pausedDuration;
		activity.seconds = (int) (activity.totalTime / 1000);
		activity.minutes = activity.seconds / 60;
		activity.seconds = activity.seconds % 60;
		// Example: totalTime 125300 ms gives seconds 125, minutes 2, seconds 5 and millis 300,
		// shown as 2:05.
		activity.millis = (int) (activity.totalTime % 1000);
		activity.timerView.setText(activity.minutes + ":"
				+ String.format("%02d", activity.seconds));
		activity.timerHandler.postDelayed(this, 1);
	}
}
