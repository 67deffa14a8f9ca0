/*
 * Dialog key listener that consumes every key event by returning true, so Back and other keys have
 * no effect on the dialog.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class IgnoreKeyListener implements DialogInterface.OnKeyListener {

    final testDivSimpleActivity activity;

    IgnoreKeyListener(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
                               KeyEvent event) {
        return true;
    }
}
