/*
 * Dialog click handler that only finishes the activity; unlike ClearAndExitListener it leaves
 * problemRecords untouched.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ExitDialogListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    ExitDialogListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.activity.finish();
    }
}
