/*
 * Dialog button handler for MainActivity whose onClick is empty, so a press triggers no extra
 * action.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
