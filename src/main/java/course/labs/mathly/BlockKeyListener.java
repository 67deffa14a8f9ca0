/*
 * Dialog key listener whose onKey returns true for any key, marking each key event as handled so
 * the dialog does not act on it.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockKeyListener implements DialogInterface.OnKeyListener {
	final testDivLongActivity activity;

	BlockKeyListener(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
