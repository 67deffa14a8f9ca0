/*
 * Answer-pad key for digit 3. It clicks at the activity's volume, sets pressedDigit to 3, and then
 * calls appendDigit. A thrown exception is logged under the testActivity tag rather than
 * propagated.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundAnswerButton3ClickListener implements View.OnClickListener {
	final testActivity activity;
	final AudioManager audioManager;

	SoundAnswerButton3ClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.pressedDigit = 3;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
