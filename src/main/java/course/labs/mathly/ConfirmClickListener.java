package course.labs.mathly;

import android.content.DialogInterface;

// Submits the answer when the dialog was a confirmation
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;
	final String action;

	ConfirmClickListener(testDivLongActivity testDivLongActivity, String string) {
		activity = testDivLongActivity;
		action = string;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only "Confirm" submits. confirmFlag is 1 only while checkAnswer runs and is reset to 0
		// afterwards.
		if (action.equals("Confirm")) {

			activity.confirmFlag = 1;
			activity.checkAnswer();
			activity.confirmFlag = 0;
		}
	}
}
