/*
 * Clears the input's hint as soon as the field is touched.
 */
package course.labs.mathly;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class ClearHintOnTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    final EditText input;

    ClearHintOnTouchListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        input.setHint("");
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }
}
