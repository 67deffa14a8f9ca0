/*
 * Forward button of the help dialog, the mirror of the back button. It raises the static helpPage
 * and reopens the dialog with the page number. At page 2 it runs the same exit calls and posts
 * clockTask.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class HelpIncrementListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    HelpIncrementListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Steps forward to screen 2 at most. Pressing at screen 2 leaves help and restarts the
        // timer.
        if (testDivSimpleActivity.helpPage < 2) {
            testDivSimpleActivity.helpPage++;
            activity.showHelpDialog("Tips:", "Help screen: " + String.valueOf(testDivSimpleActivity.helpPage));
        } else {
            testDivSimpleActivity.openHelpEditor();
            testDivSimpleActivity.saveHelpScreen();
            testDivSimpleActivity.uiHandler.postDelayed(activity.clockTask, 0);
        }
    }
}
