/*
 * Puts the hint "id" back on the input when the field loses focus. Gaining focus changes nothing
 * here; ClearHintOnTouchListener is the one that clears the hint on touch.
 */
package course.labs.mathly;

import android.view.View;
import android.widget.EditText;

final class HintOnFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    final EditText input;

    HintOnFocusListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final void onFocusChange(View paramView, boolean hasFocus) {
        if (!hasFocus)
            input.setHint("id");
    }
}
