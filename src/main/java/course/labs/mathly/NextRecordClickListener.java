/*
 * Dialog button handler that walks the wrong-answer records. While the shared iterator has more,
 * it reopens showIncorrectDialog with the same count and iterator. Once it is exhausted, it clears
 * wrongAnswers and finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class NextRecordClickListener implements DialogInterface.OnClickListener {
	final testDivLongActivity activity;
	final Iterator iterator;
	final Integer count;

	NextRecordClickListener(testDivLongActivity testDivLongActivity,
			Iterator iterator, Integer codeDigit) {
		this.activity = testDivLongActivity;
		this.iterator = iterator;
		this.count = codeDigit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (iterator.hasNext()) {

			activity.showIncorrectDialog("Information", "problem record", count,
					iterator);

		} else {
			activity.wrongAnswers.clear();
			activity.finish();
		}
	}
}
