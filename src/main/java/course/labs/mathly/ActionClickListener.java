package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	ActionClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * Plays the click, then calls resetDisplay. Any exception is only logged, and the
	 * click is dropped.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);

			activity.resetDisplay();

		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
