/*
 * Handles a dialog's cancel button. It shows a short toast, clears the activity's static dialog
 * and help state, and then posts nextRunnable on the shared static handler so the problem flow
 * resumes.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.widget.Toast;

final class CancelToastClickListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    CancelToastClickListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(), "You clicked on CANCEL", Toast.LENGTH_SHORT).show();
        testSubMultiDigitActivity.resetDialogState();
        testSubMultiDigitActivity.resetHelpState();
        // A delay of 0 still only queues the runnable, so it runs after this click handler returns
        // rather than inside it.
        testSubMultiDigitActivity.handler.postDelayed(activity.nextRunnable, 0);
    }
}
