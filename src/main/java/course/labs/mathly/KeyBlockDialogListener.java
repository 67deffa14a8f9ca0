package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBlockDialogListener implements
		DialogInterface.OnKeyListener {

	final testActivity activity;
	
	KeyBlockDialogListener(testActivity a) {
		activity = a;
	}

	// consumes every key so the dialog cannot be dismissed with keys
	public final boolean onKey(DialogInterface dialog, int keyCode, 
			KeyEvent event) {
		// The Back key is consumed too, so pressing it cannot close this dialog.
		return true;
	}
}
