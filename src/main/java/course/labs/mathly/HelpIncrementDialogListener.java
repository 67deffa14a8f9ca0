/*
 * Dialog button handler that steps forward through help screens. At helpCount zero or below, it
 * increments once and shows the tip alert for the new count. Once the count is positive, it resets
 * and starts the timer, then posts timerRunnable with no delay.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpIncrementDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	
	HelpIncrementDialogListener(testActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int id) {
		if (activity.helpCount <=0 ) {
		  	activity.helpCount++;
		    activity.showAlert("Tips:","Help screen: "+String.valueOf(activity.helpCount));
		  }
		else {
			activity.resetTimer();
	    	activity.startTimer();
	    	activity.timerHandler.postDelayed(activity.timerRunnable, 0);
	    	}  
	}
}
