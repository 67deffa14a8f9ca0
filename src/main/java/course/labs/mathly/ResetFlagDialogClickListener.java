package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback function that resets the confirm flag
 */
final class ResetFlagDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	ResetFlagDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	/**
	 * Which button was pressed is ignored; every press leaves confirmFlag at 0.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//To reset the flag
		activity.confirmFlag = 0;
	}
}// end of onClickListener
