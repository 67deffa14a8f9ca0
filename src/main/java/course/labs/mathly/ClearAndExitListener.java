/*
 * Dialog click handler that empties the activity's problemRecords and then finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearAndExitListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    ClearAndExitListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // The records are cleared before finish, so they are already gone when the activity
        // closes.
        this.activity.problemRecords.clear();
        this.activity.finish();
    }
}
