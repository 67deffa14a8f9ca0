package course.labs.mathly;

import android.view.View;

/**
 * OnFocusListener for Remainder textbox
 */
final class DrawingFocusListener implements View.OnFocusChangeListener {
	final DrawingActivity activity;
	DrawingFocusListener(DrawingActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus sets the hint. The touch listener clears it again when the box is
        // touched.
        if(!hasFocus)
        {
        	//when focus is lost show a hint that we should add 0 in that box
        	this.activity.remainderText.setHint("Remainder(0)");
        }
	}
}
