/*
 * Steps back through the help screens. It lowers the static helpIndex while it is above 0 and
 * shows that screen. At screen 0 a press closes help, resets the state and resumes the problem
 * flow.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class PreviousHelpTipListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;

    PreviousHelpTipListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (testSubMultiDigitActivity.helpIndex > 0) {
            testSubMultiDigitActivity.helpIndex--;
            activity.showMessage("Tips:", "Help screen: " + testSubMultiDigitActivity.helpIndex);
        } else {
            testSubMultiDigitActivity.resetDialogState();
            testSubMultiDigitActivity.resetHelpState();
            testSubMultiDigitActivity.handler.postDelayed(activity.nextRunnable, 0);
        }
    }
}
