/*
 * Puts the "Quotient" hint back on the drawing activity's quotient field whenever that field loses
 * focus; gaining focus changes nothing.
 */
package course.labs.mathly;

import android.view.View;

final class QuotientFocusListener implements View.OnFocusChangeListener {
	final DrawingActivity activity;

	QuotientFocusListener(DrawingActivity a) {
		activity = a;
	}

	public final void onFocusChange(View v, boolean hasfocus) {
		if (!hasfocus) {
			activity.quotientText.setHint("Quotient");
		}
	}
}
