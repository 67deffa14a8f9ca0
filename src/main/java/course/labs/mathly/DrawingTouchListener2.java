/*
 * Clears the remainder box's hint whenever it is touched; returning false leaves the touch
 * unconsumed, so the view still handles it.
 */
package course.labs.mathly;

import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchLister for textbox remainder
 */
final class DrawingTouchListener2 implements View.OnTouchListener {
	final DrawingActivity activity;
	DrawingTouchListener2(DrawingActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		this.activity.remainderText.setHint("");
		return false;
	}
}
