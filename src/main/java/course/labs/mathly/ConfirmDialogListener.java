/*
 * Dialog button handler that acts only when its label is exactly "Confirm", running submitAnswer()
 * while confirmFlag is 1.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmDialogListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	final String label;
	ConfirmDialogListener(
			testAddSimpleActivity activity, String label) {
		this.activity = activity;
		this.label = label;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (label.equals("Confirm")) {
			activity.confirmFlag =1;
			activity.submitAnswer();		
			// Restored to 0 at once, so only this one submitAnswer() call sees the flag set.
			activity.confirmFlag =0;
		}
	}
}
