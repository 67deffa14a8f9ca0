/*
 * Answer-pad key for digit 4. It plays the key-click sound at the activity's volume, sets
 * pressedDigit to 4 ahead of the appendDigit call, and logs and swallows any exception.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundAnswerButton4ClickListener implements View.OnClickListener {
	final testActivity activity;
	final AudioManager audioManager;

	SoundAnswerButton4ClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.pressedDigit = 4;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
