/*
 * Steps forward through the help screens, which are kept in the static helpIndex from 0 to 2. Past
 * the last screen it clears the dialog and help state and resumes the problem flow.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class NextHelpTipListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    NextHelpTipListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // continue to show help index
        if (testSubMultiDigitActivity.helpIndex < 2) {
            testSubMultiDigitActivity.helpIndex++;
            activity.showMessage("Tips:", "Help screen: " + testSubMultiDigitActivity.helpIndex);
        } else {
            testSubMultiDigitActivity.resetDialogState();
            testSubMultiDigitActivity.resetHelpState();
            testSubMultiDigitActivity.handler.postDelayed(activity.nextRunnable, 0);
        }
    }
}
