/*
 * Dialog button handler that only sets the activity's confirmMode back to 0.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ResetFlagClickListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    ResetFlagClickListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.confirmMode = 0;
    }
}
