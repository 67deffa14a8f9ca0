package course.labs.mathly;

import android.content.DialogInterface;

final class RestartClickListener implements DialogInterface.OnClickListener {

	final testDivLongActivity activity;

	RestartClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// resetRound and resetEntries are empty; the timer runnable is posted with zero delay.
		testDivLongActivity.resetRound();
		testDivLongActivity.resetEntries();
		testDivLongActivity.uiHandler.postDelayed(activity.timerTick, 0);

	}
}
