package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback functions for help screen toggle button
 */
final class HelpIncrementDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	HelpIncrementDialogClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	/**
	 * helpScreen is static, so its count is shared by every instance of the activity.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//when the toggle is at most 0 increase it and show alert
		if (testAddMultiDigitActivity.helpScreen <= 0)
		{
			// Steps up only from 0 or below.
			testAddMultiDigitActivity.helpScreen++;
			this.activity.showTipDialog("Tips:", "Help screen: " + String.valueOf(testAddMultiDigitActivity.helpScreen));											
		}
		else
		{
			//otherwise reset the form and restart the timer
			testAddMultiDigitActivity.resetForm();
			// Above 0, help closes and the timer restarts with no delay.
			testAddMultiDigitActivity.resetCounters();
			this.activity.handler.postDelayed(this.activity.clockRunnable, 0);
		}//end of else																											
   }//end of onClick
}//end of onClickListener
