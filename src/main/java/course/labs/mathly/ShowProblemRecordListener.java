/*
 * Starts reviewing problem records by taking a fresh iterator over problemRecords and passing it,
 * with value 0, to showRecordDialog.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ShowProblemRecordListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    ShowProblemRecordListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Iterator iterator = activity.problemRecords.iterator();
        activity.showRecordDialog("Information", "problem record", Integer.valueOf(0), iterator);
    }
}
