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
		this.activity.elapsedTime = SystemClock.uptimeMillis() - this.activity.startTime;
		// A pending pauseTime is turned into pausedDuration once and then cleared, so later runs
		// keep that duration.
		if (this.activity.pauseTime > 0)
		{
			this.activity.pausedDuration = this.activity.elapsedTime - this.activity.pauseTime;
			this.activity.pauseTime = 0;
		}
		// For example, savedTime 60000, elapsed 30000 and paused 5000 give a totalTime of 85000
		// ms.
		this.activity.totalTime = this.activity.savedTime  + this.activity.elapsedTime - this.activity.pausedDuration;
		
		// For example, 85000 ms gives 85 s, shown as 1:25 with 0 ms left over.
		this.activity.seconds = (int) (this.activity.totalTime / 1000);
		this.activity.minutes = this.activity.seconds/60;
		this.activity.seconds = this.activity.seconds%60;
		this.activity.milliseconds = (int) (this.activity.totalTime % 1000L);
		
		// displayed as minutes:seconds with two-digit seconds
		this.activity.timerText.setText((this.activity.minutes) + ":" + String.format("%02d", this.activity.seconds));

		// A delay of 0 reposts at once, so the display updates on every pass through the handler.
		this.activity.timerHandler.postDelayed(this, 0);
 	}//end of timerRunnable
}//end of ElapsedTimeRunnable
