package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * OnKeyListener for Alert diaglodgs
 */
final class ActivityKeyBlocker implements DialogInterface.OnKeyListener {
	final testAddMultiDigitActivity activity;
	ActivityKeyBlocker(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
		// Returning true consumes every key, Back included, so no key reaches or dismisses the
		// dialog.
		return true;
    }//end of onKey override
}//end of key blocker
