/*
 * Dialog button handler that pages through problem records: while the shared iterator has more, it
 * shows the next record dialog with the same index and iterator.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class NextProblemRecordListener implements
		DialogInterface.OnClickListener {
	final Iterator iterator;
	final testAddSimpleActivity activity;
	final Integer integer;
	NextProblemRecordListener(testAddSimpleActivity activity, Iterator iterator,
			Integer integer) {
		this.activity = activity;
		this.iterator = iterator;
		this.integer = integer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (iterator.hasNext())
			activity.showProblemRecord("Information", "problem record", integer,
					iterator);
		else {
			// Once the iterator is exhausted, the records are cleared before the activity
			// finishes.
			activity.problemRecords.clear();
			activity.finish();
		}
	}
	
}
