/*
 * Walks the problem records one dialog at a time. The iterator and value are handed back unchanged
 * to showRecordDialog while items remain. After the last record, the list is cleared and the
 * activity finishes.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class NextRecordDialogListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;
    final Iterator iterator;
    final Integer value;

    NextRecordDialogListener(testSubMultiDigitActivity activity, Iterator iterator, Integer valueinteger) {
        this.activity = activity;
        this.iterator = iterator;
        this.value = valueinteger;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Only hasNext is checked here; the same iterator object carries the position from one
        // dialog to the next.
        if (iterator.hasNext()) {
            activity.showRecordDialog("Information", "problem record", value, iterator);
        } else {
            activity.problemRecords.clear();
            activity.finish();
        }
    }
}
