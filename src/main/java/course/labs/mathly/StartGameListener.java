/*
 * Dialog button that closes help without changing the page. It runs the same two static exit calls
 * as the help paging buttons and posts clockTask on uiHandler with no delay.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class StartGameListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    StartGameListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Leaves help and restarts the timer; helpPage keeps the page.
        testDivSimpleActivity.openHelpEditor();
        testDivSimpleActivity.saveHelpScreen();
        testDivSimpleActivity.uiHandler.postDelayed(activity.clockTask, 0);
    }
}
