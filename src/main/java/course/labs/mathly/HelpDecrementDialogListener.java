/*
 * Dialog button handler that steps back through help screens. While helpCount is positive, it
 * decrements the count and shows the tip alert for the new value. At zero or below, it resets and
 * starts the timer, then posts timerRunnable with no delay.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpDecrementDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	HelpDecrementDialogListener(testActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		if (activity.helpCount > 0 ) {
		  	activity.helpCount--;
		    activity.showAlert("Tips:","Help screen: "+String.valueOf(activity.helpCount));
		  }
		else {
			activity.resetTimer();
	    	activity.startTimer();
	    	activity.timerHandler.postDelayed(activity.timerRunnable, 0);
	    	}  
	}
}
