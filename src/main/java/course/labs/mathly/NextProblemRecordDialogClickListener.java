package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

/**
 * callback functions for iteratively looping through all problem record
 */
final class NextProblemRecordDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	final Iterator iterator;
	final Integer recordNumber;
	NextProblemRecordDialogClickListener(testAddMultiDigitActivity activity, Iterator iterator, Integer recordNumber) {
		this.activity = activity;
		this.iterator = iterator;
		this.recordNumber = recordNumber;
	}
	/**
	 * Shows the next record while the shared iterator has more and passes recordNumber on
	 * unchanged. After the last record it clears problemRecords and finishes.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//to iteratively looping through all problem record
		if (iterator.hasNext())
			activity.showProblemRecordDialog("Information", "problem record", recordNumber, iterator);
		else
		{
			//clear the problem record
			activity.problemRecords.clear();
			//finish this activity
			activity.finish();
		}
   }
}// end of NextProblemRecordDialogClickListener
