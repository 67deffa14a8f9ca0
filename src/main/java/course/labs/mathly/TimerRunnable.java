package course.labs.mathly;

import android.os.SystemClock;

final class TimerRunnable implements Runnable {
	final testDivLongActivity activity;

	TimerRunnable(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void run() {
		// Elapsed time is uptime since startUptime plus totalPausedMillis. For example, 125400 ms
		// reads "2:05".
		activity.pauseDeltaMillis = SystemClock.uptimeMillis() - testDivLongActivity.startUptime;
		// A nonzero lastPauseMillis produces lastTickMillis once and is then reset to 0. It is
		// taken off the clock, so time in help or settings is not counted.
		if (activity.lastPauseMillis > 0) {
			activity.lastTickMillis = activity.pauseDeltaMillis - activity.lastPauseMillis;
			testDivLongActivity.startUptime += activity.lastTickMillis;
			activity.pauseDeltaMillis -= activity.lastTickMillis;
			activity.lastPauseMillis = 0;
		}
		activity.pauseStartMillis = activity.totalPausedMillis + activity.pauseDeltaMillis;
		testDivLongActivity.elapsedSeconds = (int) (activity.pauseStartMillis / 1000);
		testDivLongActivity.elapsedMinutes = testDivLongActivity.elapsedSeconds / 60;
		testDivLongActivity.elapsedSeconds = testDivLongActivity.elapsedSeconds % 60;
		testDivLongActivity.elapsedMillis = (int) (activity.pauseStartMillis % 1000);
		activity.timerLabel.setText(testDivLongActivity.elapsedMinutes + ":"
				+ String.format("%02d", testDivLongActivity.elapsedSeconds));
		// Reposts itself every 10 ms, so the display keeps refreshing.
		testDivLongActivity.uiHandler.postDelayed(this, 10);
	}
}
