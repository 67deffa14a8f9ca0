/*
 * Dialog button handler that, when built with the action "Confirm", runs the activity's
 * checkAnswer with confirmMode raised for that one call. Any other action string makes the click
 * do nothing.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;
    final String action;

    ConfirmActionClickListener(testSubMultiDigitActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The match is exact and case-sensitive, and action must not be null or equals throws.
        if (action.equals("Confirm")) {
            // confirmMode is 1 only while checkAnswer runs, and is set back to 0 right
            // after.
            activity.confirmMode = 1;
            activity.checkAnswer();
            activity.confirmMode = 0;
        }
    }
}
