/*
 * Dialog button handler that starts the record walk by taking a fresh iterator over problemRecords
 * and passing it with index 0 to showProblemRecord().
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ProblemRecordDialogListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	ProblemRecordDialogListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Iterator iterator = activity.problemRecords.iterator();
		activity.showProblemRecord("Information", "problem record",
				0, iterator);
	}
}
