/*
 * Key listener for a dialog that consumes every key event by returning true, so no key, Back
 * included, gets the dialog's default handling.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActivityKeyBlockListener implements DialogInterface.OnKeyListener {
	
	final testAddSimpleActivity activity;
	ActivityKeyBlockListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
    public boolean onKey(DialogInterface dialog, int keyCode,
    		KeyEvent event) {
        return true;
    }
}
