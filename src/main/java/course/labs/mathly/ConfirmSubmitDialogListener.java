/*
 * Dialog button handler that acts only when its label is exactly "Confirm": it raises confirmFlag
 * to 1, reruns checkAnswer, then lowers the flag to 0. Any other label does nothing.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmSubmitDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	final String label;

	ConfirmSubmitDialogListener(testActivity a, String s) {
		activity = a;
		label = s;

	}

	public final void onClick(DialogInterface dialog, int id) {

		if (label.equals("Confirm")) {
			activity.confirmFlag = 1;
			activity.checkAnswer();
			activity.confirmFlag = 0;
		} 

	}
}
