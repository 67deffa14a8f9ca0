/*
 * Handles a dialog button press; only a dialog titled exactly "Confirm" starts an answer check,
 * and any other title does nothing.
 */
package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback functions for Confirm Dialog
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	final String dialogTitle;
	ConfirmDialogClickListener(testAddMultiDigitActivity activity, String dialogTitle) {
		this.activity = activity;
		this.dialogTitle = dialogTitle;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.dialogTitle.equals("Confirm"))
		{
			// confirmFlag is 1 only while checkAnswer runs, and is set back to 0 once that call
			// returns normally.
			activity.confirmFlag = 1;
			activity.checkAnswer();
			activity.confirmFlag = 0;
		}			
	}
}//end of ConfirmDialogClickListener
