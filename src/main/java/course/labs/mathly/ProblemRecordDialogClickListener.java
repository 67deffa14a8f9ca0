/*
 * Opens the problem record listing by creating an iterator over the activity's problemRecords and
 * passing it to showProblemRecordDialog with record number 0.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

/**
 * callback functions for problem record
 */
final class ProblemRecordDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	ProblemRecordDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//show all problem records
		Iterator iterator = activity.problemRecords.iterator();
		activity.showProblemRecordDialog("Information", "problem record", 0, iterator);																			
	}
}//end of ProblemRecordDialogClickListener
