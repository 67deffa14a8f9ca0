/*
 * Puts the "type your answer" hint back on resultText when the watched view loses focus. Gaining
 * focus leaves the hint as it is.
 */
package course.labs.mathly;

import android.view.View;

final class HintRestoreFocusListener implements View.OnFocusChangeListener {
    final DrawingActivitySub drawingActivity;

    HintRestoreFocusListener(DrawingActivitySub drawingActivity) {
        this.drawingActivity = drawingActivity;
    }

    public final void onFocusChange(View view, boolean gainFocus) {
        if (!gainFocus) {
            // restore the hint when the view loses focus
            drawingActivity.resultText.setHint("type your answer");
        }
    }
}
