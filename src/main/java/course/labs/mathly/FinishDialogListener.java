/*
 * Dialog button handler that only finishes the activity and leaves problemRecords untouched,
 * whichever button was pressed.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    FinishDialogListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
