/*
 * Clears the activity's problemRecords list and then finishes the activity, so the records are
 * dropped before the screen closes.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearRecordsAndFinishListener2 implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    ClearRecordsAndFinishListener2(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.problemRecords.clear();
        activity.finish();
    }
}
