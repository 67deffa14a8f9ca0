/*
 * Dialog button handler holding one testDivLongActivity. It ignores which dialog and button fired
 * it and only ends that activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	FinishClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closes the activity and leaves wrongAnswers in place.
		activity.finish();

	}
}
