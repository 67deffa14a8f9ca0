package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SetModeTwoClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	SetModeTwoClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * currentDigit becomes 2 before appendDigit is called. Any exception is logged and the
	 * click is dropped.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			activity.currentDigit = 2;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
