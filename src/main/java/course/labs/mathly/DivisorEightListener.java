package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * Divisor key for 8. It plays a click, sets currentDigit to 8 and calls appendDigit(); any
 * exception, the sound included, is only logged.
 */
final class DivisorEightListener implements
		View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;
	DivisorEightListener(testDivLongActivity activity,
			AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public void onClick(View v) {
		try {
			// play sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			activity.currentDigit = 8;
			activity.appendDigit();
		} catch (Exception e) {
			Log.e("testDivlongActivity", e.toString());
		}
	}
}
