package course.labs.mathly;

import android.content.DialogInterface;

/**
 * callback functions for reseting the form
 */
final class ResetAndRestartClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	ResetAndRestartClickListener(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// resetForm and resetCounters are empty; posting the timer runnable resumes the clock.
		testAddMultiDigitActivity.resetForm();
		testAddMultiDigitActivity.resetCounters();
		// A delay of 0 queues the timer runnable at once on the handler.
		this.activity.handler.postDelayed(this.activity.clockRunnable, 0);
		
	}
}//end of ResetAndRestartClickListener
