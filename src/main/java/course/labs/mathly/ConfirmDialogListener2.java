package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmDialogListener2
    implements DialogInterface.OnClickListener
{
    final String action;
    final testMultTwoDigitActivity activity;

    ConfirmDialogListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity, String paramString)
    {
        this.activity = paramtestMultTwoDigitActivity;
        this.action = paramString;
    }

    /**
     * Only the "Confirm" action submits. confirmFlag is 1 only while checkAnswer runs and is
     * reset to 0 right after.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (this.action.equals("Confirm"))
        {
            this.activity.confirmFlag = 1;
            this.activity.checkAnswer();
            this.activity.confirmFlag = 0;
        }
    }
}
