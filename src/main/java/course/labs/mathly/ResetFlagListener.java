/*
 * Dialog button handler that sets confirmFlag to 0, the value ConfirmListener also restores after
 * its answer check.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ResetFlagListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    ResetFlagListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.confirmFlag = 0;
    }
}
