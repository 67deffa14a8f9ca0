/*
 * Dialog key listener bound to one testDivLongActivity. Both paths of onKey return true, so the
 * listener claims every key event the dialog passes to it.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes every key, including back
final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
	final testDivLongActivity activity;

	BlockBackKeyListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override	
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return true;
	}
}
