/*
 * Dialog button handler that finishes the test activity without clearing its problem records.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	FinishActivityDialogListener(testActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
