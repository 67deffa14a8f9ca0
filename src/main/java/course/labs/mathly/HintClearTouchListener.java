/*
 * Clears the hint on the drawing screen's resultText whenever the watched view receives any touch
 * event.
 */
package course.labs.mathly;

import android.view.MotionEvent;
import android.view.View;

final class HintClearTouchListener implements View.OnTouchListener {
    final DrawingActivitySub drawingActivity;

    HintClearTouchListener(DrawingActivitySub drawingActivity) {
        this.drawingActivity = drawingActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // hide the hint when the field is touched
        drawingActivity.resultText.setHint("");
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
