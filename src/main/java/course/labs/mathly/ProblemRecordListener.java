/*
 * Dialog button that starts the problem record display. It takes a fresh iterator over
 * problemRecords and passes it with value 0 to showProblemRecord, so each click starts from the
 * first record.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ProblemRecordListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    ProblemRecordListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Iterator iterator = activity.problemRecords.iterator();
        activity.showProblemRecord("Information", "problem record", 0, iterator);
    }
}
