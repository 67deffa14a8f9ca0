/*
 * Second dialog button handler with an empty body; its button has no effect beyond the dialog's
 * normal closing.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ScoreDialogNoOpListener2 implements
		DialogInterface.OnClickListener {

	final subScoreActivity activity;
	
	ScoreDialogNoOpListener2(subScoreActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		;
	}
}
