package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SetModeFourClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	SetModeFourClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * currentDigit becomes 4 before appendDigit is called. Any exception is logged and the
	 * click is dropped.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			activity.currentDigit = 4;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
