/*
 * Dialog button handler that sets the activity's confirmFlag to 0 when pressed, whichever dialog
 * or button index fired it.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	CancelClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.confirmFlag = 0;

	}
}
