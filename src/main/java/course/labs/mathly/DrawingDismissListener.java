/*
 * Dialog button handler for DrawingActivity with an empty onClick, so pressing its button runs no
 * code of its own.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class DrawingDismissListener implements DialogInterface.OnClickListener {
    final DrawingActivity drawingActivity;

    DrawingDismissListener(DrawingActivity drawingActivity) {
        this.drawingActivity = drawingActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
