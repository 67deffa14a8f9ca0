package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback function that clears the problem list and finishes the activity
 */
final class ClearAndFinishDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	ClearAndFinishDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing comes before finish, so problemRecords are empty when the activity ends.
		activity.problemRecords.clear();
		//finish this activity
		activity.finish();
	}
}//end of ClearAndFinishDialogClickListener
