/*
 * Dialog button handler that sets the activity's confirmFlag back to 0, whichever button index it
 * receives.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearConfirmFlagListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	ClearConfirmFlagListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmFlag = 0;		
	}
}
