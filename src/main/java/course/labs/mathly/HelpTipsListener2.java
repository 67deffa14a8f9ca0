/*
 * Back button for the help tips. It steps the static helpScreen down and shows the tips again
 * until screen 0. From screen 0, a click resets the start and pause times and restarts the timer.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpTipsListener2
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    HelpTipsListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Example: helpScreen 1 becomes 0 and "Help screen: 0" is shown; the next click finds 0
        // and restarts the timer instead.
        if (testMultTwoDigitActivity.helpScreen > 0)
        {
            testMultTwoDigitActivity.helpScreen = testMultTwoDigitActivity.helpScreen - 1;
            this.activity.showTips("Tips:", "Help screen: " + String.valueOf(testMultTwoDigitActivity.helpScreen));
            return;
        }
        testMultTwoDigitActivity.resetStartTime();
        testMultTwoDigitActivity.resetPauseTime();
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, 0L);
    }
}
