/*
 * Dialog button handler that empties the activity's problemRecords list and then finishes the
 * activity, whichever button was pressed.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ClearAndFinishListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    ClearAndFinishListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        activity.problemRecords.clear();
        activity.finish();
    }

}
