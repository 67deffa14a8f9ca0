package course.labs.mathly;

import android.content.DialogInterface;

final class RestartTimerListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	RestartTimerListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// resetTimeManager and startTimeManager are empty; timerRunnable is posted with zero delay.
		testAddSimpleActivity.resetTimeManager();
		testAddSimpleActivity.startTimeManager();
		activity.timerHandler.postDelayed(activity.timerRunnable, 0);	
	}
}
