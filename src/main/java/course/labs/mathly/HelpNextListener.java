/*
 * Forward button for the help tips. It steps the static helpScreen up and shows the tips again
 * until screen 3. From screen 3, a click resets the start and pause times and restarts the timer.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpNextListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    HelpNextListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Example: helpScreen 2 becomes 3 and "Help screen: 3" is shown; the next click leaves it
        // at 3 and posts timerRunnable at once.
        if (testMultTwoDigitActivity.helpScreen < 3)
        {
            testMultTwoDigitActivity.helpScreen = testMultTwoDigitActivity.helpScreen + 1;
            this.activity.showTips("Tips:", "Help screen: " + String.valueOf(testMultTwoDigitActivity.helpScreen));
            return;
        }
        testMultTwoDigitActivity.resetStartTime();
        testMultTwoDigitActivity.resetPauseTime();
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, 0L);
    }
}
