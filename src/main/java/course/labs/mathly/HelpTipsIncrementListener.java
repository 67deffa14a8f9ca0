/*
 * Dialog button handler that moves through help tips: while the static helpScreen is 0 or below it
 * is incremented and its tip shown; otherwise the timer is restarted.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpTipsIncrementListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	HelpTipsIncrementListener (
			testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// helpScreen is static, so its value is shared by every activity instance.
		if (testAddSimpleActivity.helpScreen <= 0) {
			testAddSimpleActivity.helpScreen = testAddSimpleActivity.helpScreen + 1;
			activity.showTip("Tips:",
					"Help screen: " + String.valueOf(testAddSimpleActivity.helpScreen));
		} else {
			testAddSimpleActivity.resetTimeManager();
			testAddSimpleActivity.startTimeManager();
			// Zero delay runs timerRunnable on timerHandler as soon as the handler gets to it.
			activity.timerHandler.postDelayed(activity.timerRunnable, 0);
		}
	}
}
