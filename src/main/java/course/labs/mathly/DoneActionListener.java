/*
 * Hides the soft keyboard when the input's Done action fires.
 */
package course.labs.mathly;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

final class DoneActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;
    final EditText input;

    DoneActionListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        // Only IME_ACTION_DONE is consumed by returning true. Any other action id returns false,
        // so the editor's default handling still runs for it. The KeyEvent itself is never
        // inspected.
        if (paramInt == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
