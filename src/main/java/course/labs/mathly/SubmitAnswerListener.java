/*
 * Submit button handler for the answer pad: after a key click, an empty answerText sets answer to
 * 999999 and opens a confirm alert, otherwise the parsed text is submitted at once.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SubmitAnswerListener implements
		View.OnClickListener {
	final testAddSimpleActivity activity;
	final AudioManager audioManager;
	SubmitAnswerListener(testAddSimpleActivity activity,
			AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public void onClick(View arg0) {
		try {
			// play sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			if (activity.answerText.isEmpty()) {
				activity.answer = 999999;
				activity.showAlert("Confirm", "Your answer is empty. Are you sure you want to submit?" ,1,true);
			} else {
				// Integer.valueOf throws on text that is not a whole int, such as more than ten
				// digits; the catch then only logs it and nothing is submitted.
				activity.answer = Integer.valueOf(activity.answerText);
				activity.submitAnswer();
			}
		} catch (Exception e) {
			Log.e("testAddSimpleActivity", e.toString());
		}
	}
}
