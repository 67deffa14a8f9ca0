/*
 * Back button of the help dialog. It lowers the static helpPage and reopens the help dialog with
 * the new page number. At page 0 it runs the two static help-exit calls and posts clockTask on
 * uiHandler at once.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpDecrementListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    HelpDecrementListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Steps back through help screens down to 0. Pressing at screen 0 leaves help and
        // restarts the timer.
        if (testDivSimpleActivity.helpPage > 0) {
            testDivSimpleActivity.helpPage--;
            activity.showHelpDialog("Tips:", "Help screen: " + String.valueOf(testDivSimpleActivity.helpPage));
        } else {
            testDivSimpleActivity.openHelpEditor();
            testDivSimpleActivity.saveHelpScreen();
            testDivSimpleActivity.uiHandler.postDelayed(activity.clockTask, 0);
        }

    }
}
