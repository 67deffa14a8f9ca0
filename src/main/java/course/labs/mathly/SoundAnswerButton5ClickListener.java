/*
 * Answer-pad key for digit 5. After the key-click sound at the activity's volume, pressedDigit
 * becomes 5 and appendDigit is called. Any exception is logged under the testActivity tag and
 * swallowed.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundAnswerButton5ClickListener implements View.OnClickListener {
	final testActivity activity;
	final AudioManager audioManager;

	SoundAnswerButton5ClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.pressedDigit = 5;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
