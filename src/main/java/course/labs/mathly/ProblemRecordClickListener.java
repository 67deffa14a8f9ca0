package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ProblemRecordClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;

	ProblemRecordClickListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Starts walking wrongAnswers from the first entry, with a starting count of 0.
		Iterator i = activity.wrongAnswers.iterator();
		activity.showIncorrectDialog("Information", "problem record", 0,
				i);
	}
}
