/*
 * OK handler for the empty-answer confirm dialog. With the action "Confirm" it stores 0 as the
 * scratchpad answer in globalClass and then finishes the drawing screen.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class ConfirmSubmitDialogListener2 implements DialogInterface.OnClickListener {
    final DrawingActivitySub drawingActivity;
    final String action;

    ConfirmSubmitDialogListener2(DrawingActivitySub drawingActivity, String aTitle) {
        this.drawingActivity = drawingActivity;
        this.action = aTitle;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (action.equals("Confirm")) {
            // An empty answer the user confirms is submitted as 0.
            drawingActivity.globalClass.scratchpadAnswer = 0;
            drawingActivity.finish();
        }
    }
}
