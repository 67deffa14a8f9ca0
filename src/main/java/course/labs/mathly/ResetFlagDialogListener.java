/*
 * Dialog button handler whose only effect is setting the test activity's confirmFlag back to 0.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ResetFlagDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	ResetFlagDialogListener(testActivity a) {
		activity = a;
		
	}

	public final void onClick(DialogInterface dialog, int id) {

			activity.confirmFlag = 0;

	}
}
