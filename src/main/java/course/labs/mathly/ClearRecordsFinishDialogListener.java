/*
 * Dialog button handler that empties the test activity's problem record list first and then
 * finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearRecordsFinishDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	ClearRecordsFinishDialogListener(testActivity a) {
		activity = a;
		
	}

	public final void onClick(DialogInterface dialog, int id) {

			activity.problemRecords.clear();
			activity.finish();

	} 
}
