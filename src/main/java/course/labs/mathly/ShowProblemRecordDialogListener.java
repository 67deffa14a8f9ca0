/*
 * Dialog button handler that starts paging through problem records. It takes a fresh iterator over
 * the activity's list and passes it, with message type 0, to the record alert.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ShowProblemRecordDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	ShowProblemRecordDialogListener(testActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		
		Iterator i = activity.problemRecords.iterator();
		activity.showAlert("Information","problem record" ,0,i);
		
	}
}
