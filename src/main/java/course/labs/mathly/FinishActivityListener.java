/*
 * Dialog button handler that finishes the activity on any button, ignoring the dialog and the
 * button index it receives.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class FinishActivityListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	FinishActivityListener(
			testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.finish();		
	}
}
