package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * Divisor key for 5. It plays a click, sets currentDigit to 5 and calls appendDigit(); any
 * exception, the sound included, is only logged.
 */
final class DivisorFiveListener implements
		View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;
	DivisorFiveListener(testDivLongActivity activity,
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
			activity.currentDigit = 5;
			activity.appendDigit();
		} catch (Exception e) {
			Log.e("testDivlongActivity", e.toString());
		}
	}
}
