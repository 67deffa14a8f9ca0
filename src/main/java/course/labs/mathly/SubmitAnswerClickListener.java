/*
 * Submit button handler. After the key click, an empty answer opens a confirmation alert instead
 * of being checked, while a typed answer is parsed and checked at once.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SubmitAnswerClickListener implements View.OnClickListener {

	final testActivity activity;
	final AudioManager audioManager;

	SubmitAnswerClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);

			if (activity.answerText.isEmpty()) {
				// Stores 999999 before the alert is shown, so the answer field already holds a
				// number if the submission is later confirmed.
				activity.answer = 999999;
				activity.showAlert("Confirm",
						"Your answer is empty. Are you sure you want to submit?",
						1,true);
			} else {
				// Text that is not a valid integer makes Integer.valueOf throw
				// NumberFormatException, which the catch below logs, so checkAnswer is skipped.
				activity.answer = Integer.valueOf(activity.answerText);
				activity.checkAnswer();
			}
		} catch (Exception e) {

			Log.e("testActivity", e.toString());
		}
	}
}
