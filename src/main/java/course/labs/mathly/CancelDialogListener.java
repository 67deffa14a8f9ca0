/*
 * Dialog click handler that sets the activity's confirmFlag to 0, whichever button it is attached
 * to, and does nothing else.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class CancelDialogListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    CancelDialogListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.activity.confirmFlag = 0;
    }
}
