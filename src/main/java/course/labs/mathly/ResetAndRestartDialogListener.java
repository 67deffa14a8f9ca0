/*
 * Dialog button handler that resets the timer, starts it, and then posts timerRunnable with no
 * delay, in that order.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ResetAndRestartDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	ResetAndRestartDialogListener(testActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		activity.resetTimer();
    	activity.startTimer();
    	activity.timerHandler.postDelayed(activity.timerRunnable, 0);
	}
}
