/*
 * Returns true for every key event sent to the dialog, so back and other keys never reach the
 * dialog's default handling.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyBlockListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    BackKeyBlockListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        return true;
    }
}
