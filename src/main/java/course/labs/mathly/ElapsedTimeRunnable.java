package course.labs.mathly;

import android.os.SystemClock;

/**
 * Runnable class for updating the elapsed time display
 */
final class ElapsedTimeRunnable implements Runnable {
	final testAddMultiDigitActivity activity;
	ElapsedTimeRunnable(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		//the time elapsed since the timer started
		this.activity.segmentMillis = SystemClock.uptimeMillis() - this.activity.timerStarted;
		// A pending lastPauseMillis is turned into pauseOffset once and then cleared, so later runs
		// keep that duration.
		if (this.activity.lastPauseMillis > 0)
		{
			this.activity.pauseOffset = this.activity.segmentMillis - this.activity.lastPauseMillis;
			this.activity.lastPauseMillis = 0;
		}
		// For example, totalMillis 60000, elapsed 30000 and paused 5000 give a nowMillis of 85000
		// ms.
		this.activity.nowMillis = this.activity.totalMillis  + this.activity.segmentMillis - this.activity.pauseOffset;
		
		// For example, 85000 ms gives 85 s, shown as 1:25 with 0 ms left over.
		this.activity.elapsedSeconds = (int) (this.activity.nowMillis / 1000);
		this.activity.elapsedMinutes = this.activity.elapsedSeconds/60;
		this.activity.elapsedSeconds = this.activity.elapsedSeconds%60;
		this.activity.elapsedMillis = (int) (this.activity.nowMillis % 1000L);
		
		// displayed as minutes:seconds with two-digit seconds
		this.activity.timerText.setText((this.activity.elapsedMinutes) + ":" + String.format("%02d", this.activity.elapsedSeconds));

		// Reposts 1 ms ahead, so the handler's other messages run between updates.
		this.activity.handler.postDelayed(this, 1);
 	}//end of timerRunnable
}//end of ElapsedTimeRunnable
