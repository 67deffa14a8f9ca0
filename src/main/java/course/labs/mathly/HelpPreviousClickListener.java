package course.labs.mathly;

import android.content.DialogInterface;

final class HelpPreviousClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	HelpPreviousClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Goes back one help screen. From screen 0 it leaves help, resets the round and posts the
		// timer at once.
		if (testDivLongActivity.helpScreen > 0) {
			testDivLongActivity.helpScreen--;
			activity.showTips("Tips:",
					"Help screen: " + String.valueOf(testDivLongActivity.helpScreen));
		} else {
			testDivLongActivity.resetRound();
			testDivLongActivity.resetEntries();
			testDivLongActivity.timerHandler.postDelayed(activity.timerRunnable, 0);

		}

	}
}
