/*
 * Dialog button handler tied to one action string. Only the action "Confirm" has an effect: it
 * runs the activity's answer check with confirmFlag raised.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    final String action;

    ConfirmListener(testDivSimpleActivity activity, String action) {
        this.activity = activity;
        // The action is compared with equals when clicked, so a null action throws at that point.
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other action does nothing. confirmFlag is 1 only while checkAnswer() runs.
        if (action.equals("Confirm")) {
            activity.confirmFlag = 1;
            activity.checkAnswer();
            activity.confirmFlag = 0;
        }
    }
}
