package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback function that finishes the activity
 */
final class FinishDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	FinishDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	/**
	 * Any button ends the activity. Unlike the clear-and-finish listener, this leaves
	 * problemRecords as they are.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Finish this activity
		activity.finish();																			
   }
}//end of onClickListener
