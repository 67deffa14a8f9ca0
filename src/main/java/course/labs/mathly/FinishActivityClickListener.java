/*
 * Dialog button handler that closes the owning testSubMultiDigitActivity by calling finish, with
 * no other effect.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    FinishActivityClickListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
