/*
 * Answer-pad key for digit 0: it plays a key click at the activity's soundVolume and then enters
 * the digit into the activity.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class AnswerDigit0Listener implements
		View.OnClickListener {
	final testAddSimpleActivity activity;
	final AudioManager audioManager;
	AnswerDigit0Listener(testAddSimpleActivity activity,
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
			// Set before appendDigit() is called; an exception from the sound or either step is
			// only logged.
			activity.pressedDigit = 0;
			activity.appendDigit();
		} catch (Exception e) {
			Log.e("testAddSimpleActivity", e.toString());
		}
	}
}
