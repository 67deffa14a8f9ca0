package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback functions for help screen toggle button
 */
final class HelpDecrementDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	HelpDecrementDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	/**
	 * helpScreen is static, so its count is shared by every instance of the activity.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//when the toggle is above 0 decrease it and show alert
		if (testAddMultiDigitActivity.helpScreen > 0)
		{
			// Steps down only from above 0, so this branch never makes helpScreen negative.
			testAddMultiDigitActivity.helpScreen--;
			this.activity.showTipDialog("Tips:", "Help screen: " + String.valueOf(testAddMultiDigitActivity.helpScreen));
		}//end of if
		else//otherwise reset the form and restart the timer
		{
			// At 0 or below, help closes and the timer restarts with no delay.
			testAddMultiDigitActivity.resetForm();
			testAddMultiDigitActivity.resetCounters();
			this.activity.handler.postDelayed(this.activity.clockRunnable, 0);
		}//end of else
   }
}//end of onClickListener
