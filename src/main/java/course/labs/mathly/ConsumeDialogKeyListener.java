/*
 * Key listener for a dialog that returns true for every key code, so each key event is consumed
 * here and never reaches the dialog.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConsumeDialogKeyListener implements DialogInterface.OnKeyListener {
    final testSubMultiDigitActivity activity;

    ConsumeDialogKeyListener(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
