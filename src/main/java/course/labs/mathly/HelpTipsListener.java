/*
 * Dialog button handler that steps the static helpScreen back by one and shows that tip while it
 * is above 0; at 0 or below it restarts the timer instead.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpTipsListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	HelpTipsListener (testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (testAddSimpleActivity.helpScreen > 0) {
			// Example: helpScreen 1 becomes 0 and shows "Help screen: 0"; a further click then
			// posts timerRunnable.
			testAddSimpleActivity.helpScreen = testAddSimpleActivity.helpScreen - 1;
			activity.showTip("Tips:",
					"Help screen: " + String.valueOf(testAddSimpleActivity.helpScreen));
		} else {
			testAddSimpleActivity.resetTimeManager();
			testAddSimpleActivity.startTimeManager();
			activity.timerHandler.postDelayed(activity.timerRunnable, 0);
		}
	}
}
