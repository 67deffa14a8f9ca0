/*
 * Dialog button handler bound to one testDivLongActivity. Pressing it ignores the dialog and
 * button index and closes that activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearAndExitClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	ClearAndExitClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Empties wrongAnswers before closing, unlike FinishClickListener, which keeps them.
		activity.wrongAnswers.clear();
		// finish comes after the clear, so the list is already empty when the activity closes.
		activity.finish();
	}
}
