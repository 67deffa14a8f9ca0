/*
 * Dialog button handler that pages forward through help screens using the static helpPage counter.
 * Past the last page it resets the round and entries and posts timerTick on uiHandler.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpNextClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	HelpNextClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override	
	public final void onClick(DialogInterface dialog, int which) {
		// Help screens run from 0 to 2. Going past 2 leaves help and restarts the timer
		// immediately.
		if (testDivLongActivity.helpPage < 2) {
			testDivLongActivity.helpPage++;
			// helpPage is raised before the dialog is built, so from screen 1 it reads "Help
			// screen: 2".
			activity.showHelpDialog("Tips:",
					"Help screen: " + String.valueOf(testDivLongActivity.helpPage));
		} else {
			testDivLongActivity.resetRound();
			testDivLongActivity.resetEntries();
			testDivLongActivity.uiHandler.postDelayed(activity.timerTick, 0);

		}

	}
}
