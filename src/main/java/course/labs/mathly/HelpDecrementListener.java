package course.labs.mathly;

import android.content.DialogInterface;

final class HelpDecrementListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    HelpDecrementListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Steps back through help screens down to 0. Pressing at screen 0 leaves help, saves the
        // screen and restarts the timer.
        if (testDivSimpleActivity.helpScreen > 0) {
            testDivSimpleActivity.helpScreen--;
            activity.showTips("Tips:", "Help screen: " + String.valueOf(testDivSimpleActivity.helpScreen));
        } else {
            testDivSimpleActivity.openHelpEditor();
            testDivSimpleActivity.saveHelpScreen();
            testDivSimpleActivity.timerHandler.postDelayed(activity.timerRunnable, 0);
        }

    }
}
