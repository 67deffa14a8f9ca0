/*
 * Dialog key listener that returns true for every key, so the dialog consumes all key presses,
 * Back included, and they do not dismiss it.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissKeyListener implements DialogInterface.OnKeyListener {

    final testDivSimpleActivity activity;

    DismissKeyListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
                               KeyEvent event) {

        return true;
    }
}
