/*
 * Dialog button handler with an empty body, so pressing its button just lets the dialog close as
 * usual.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ScoreDialogNoOpListener implements
		DialogInterface.OnClickListener {

	final subScoreActivity activity;
	
	ScoreDialogNoOpListener(subScoreActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		;
	}
}
