/*
 * Negative-button handler for the empty-answer confirm dialog on the drawing screen; its onClick
 * is empty, so pressing it changes nothing.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final DrawingActivitySub drawingActivity;

    CancelDialogClickListener(DrawingActivitySub drawingActivity) {
        this.drawingActivity = drawingActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
