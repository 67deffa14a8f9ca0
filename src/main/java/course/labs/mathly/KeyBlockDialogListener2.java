package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyBlockDialogListener2 implements
		DialogInterface.OnKeyListener {

	final testActivity activity;
	
	KeyBlockDialogListener2(testActivity a) {
		activity = a;
	}

	// consumes every key so the dialog cannot be dismissed with keys
	public final boolean onKey(DialogInterface dialog, int keyCode, 
			KeyEvent event) {
		// Returning true marks every key as handled, Back included, so keys leave the dialog open.
		return true;
	}
}
