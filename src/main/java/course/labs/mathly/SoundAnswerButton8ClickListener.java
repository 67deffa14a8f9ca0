/*
 * Answer-pad key for digit 8. It clicks at the activity's volume, stores 8 in pressedDigit before
 * calling appendDigit, and logs any exception under the testActivity tag without rethrowing it.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundAnswerButton8ClickListener implements View.OnClickListener {
	final testActivity activity;
	final AudioManager audioManager;

	SoundAnswerButton8ClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.pressedDigit = 8;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
