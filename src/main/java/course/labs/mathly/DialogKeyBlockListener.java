/*
 * Swallows all key presses for the dialog it is set on: onKey returns true for every key and
 * action, so none reach default handling.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyBlockListener implements DialogInterface.OnKeyListener {
	
	final testAddSimpleActivity activity;
	DialogKeyBlockListener(testAddSimpleActivity activity) {
		this.activity = activity;
	}
    public boolean onKey(DialogInterface dialog, int keyCode,
    		KeyEvent event) {    	
        return true;
    }
}
