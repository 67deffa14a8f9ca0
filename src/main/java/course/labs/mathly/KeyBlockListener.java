/*
 * Consumes every key event sent to the dialog by returning true, whatever the key code or action,
 * so no key reaches the dialog's default handling.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBlockListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    KeyBlockListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public final boolean onKey(DialogInterface paramDialogInterface,
                               int paramInt, KeyEvent paramKeyEvent) {
        return true;
    }
}
