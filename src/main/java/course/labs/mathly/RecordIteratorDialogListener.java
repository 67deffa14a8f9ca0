/*
 * Dialog button handler that pages through problem records with one shared iterator. While entries
 * remain, it shows another record alert that carries the same iterator and message type. Once the
 * iterator is exhausted, it clears the records and finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class RecordIteratorDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
	final Integer messageType;
	final Iterator iterator;
	
	RecordIteratorDialogListener(testActivity a, Iterator b, Integer c ) {
		activity = a;
		iterator = b;
		messageType = c;
	}

	public final void onClick(DialogInterface dialog, int id) {
		
		if (iterator.hasNext()) {
			activity.showAlert("Information","problem record" ,messageType,iterator);
		} else {
			activity.problemRecords.clear();
			activity.finish();
		}		
		
	}
}
