/*
 * Dialog click handler that resets the static start and pause times, then posts timerRunnable on
 * timerHandler with zero delay so the timer ticks again.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class RestartListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    RestartListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        testMultTwoDigitActivity.resetStartTime();
        testMultTwoDigitActivity.resetPauseTime();
        // Posted after both resets, so the runnable's first run comes after the new times are set.
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, 0L);
    }
}
