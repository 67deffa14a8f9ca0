/*
 * Answer-pad key for digit 6. It plays the key-click sound at the activity's volume, writes 6 to
 * pressedDigit, and then calls appendDigit. Exceptions are logged, not rethrown.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundAnswerButton6ClickListener implements View.OnClickListener {
	final testActivity activity;
	final AudioManager audioManager;

	SoundAnswerButton6ClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.pressedDigit = 6;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
