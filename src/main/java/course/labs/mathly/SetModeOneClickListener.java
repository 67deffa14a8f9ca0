package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SetModeOneClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	SetModeOneClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * currentDigit becomes 1 before appendDigit is called. Any exception is logged and the
	 * click is dropped.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			activity.currentDigit = 1;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
