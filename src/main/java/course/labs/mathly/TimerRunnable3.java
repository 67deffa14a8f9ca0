package course.labs.mathly;

import android.os.SystemClock;

final class TimerRunnable3
    implements Runnable
{
    final testMultTwoDigitActivity activity;

    TimerRunnable3(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void run()
    {
        // Elapsed time is measured since startTime. timeSwapBuff is added on top, so time carried
        // in from earlier runs counts too, and the paused time is taken off.
        this.activity.timeInMillis = (SystemClock.uptimeMillis() - this.activity.startTime);
        if (this.activity.pauseTime > 0L)
        {
            // A pause is added to pauseDuration only on the first run after it, because pauseTime
            // is zeroed right after.
            this.activity.pauseDuration += (this.activity.timeInMillis - this.activity.pauseTime);
            this.activity.pauseTime = 0L;
        }
        this.activity.updatedTime = (this.activity.timeSwapBuff + this.activity.timeInMillis - this.activity.pauseDuration);
        // Example: updatedTime 125430 gives 2 minutes, 5 seconds and 430 ms, shown as "2:05".
        this.activity.seconds = (int)(this.activity.updatedTime / 1000L);
        this.activity.minutes = this.activity.seconds / 60;
        this.activity.seconds = this.activity.seconds % 60;
        this.activity.milliseconds = (int)(this.activity.updatedTime % 1000L);
        this.activity.timerView.setText(this.activity.minutes + ":" + String.format("%02d", this.activity.seconds));
        // Reposted every 10 ms, so it keeps running until it is removed from timerHandler.
        this.activity.timerHandler.postDelayed(this, 10L);
    }
}
