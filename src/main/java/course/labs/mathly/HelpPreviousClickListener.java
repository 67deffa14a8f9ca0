package course.labs.mathly;

import android.content.DialogInterface;

final class HelpPreviousClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	HelpPreviousClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Goes back one help screen. From screen 0 it leaves help and posts the timer at once.
		if (testDivLongActivity.helpPage > 0) {
			testDivLongActivity.helpPage--;
			activity.showHelpDialog("Tips:",
					"Help screen: " + String.valueOf(testDivLongActivity.helpPage));
		} else {
			testDivLongActivity.resetRound();
			testDivLongActivity.resetEntries();
			testDivLongActivity.uiHandler.postDelayed(activity.timerTick, 0);

		}

	}
}
