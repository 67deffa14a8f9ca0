/*
 * Dialog button handler that empties the activity's problemRecords and then finishes the activity,
 * whichever button was pressed.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearRecordsAndFinishListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	ClearRecordsAndFinishListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problemRecords.clear();
		activity.finish();	
	}
}
