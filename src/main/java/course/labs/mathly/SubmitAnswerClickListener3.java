/*
 * Submits a quotient typed into testDivSimpleActivity. It drains digitStack into one string,
 * parses it into quotientInput with remainderInput fixed at 0, and then either asks for
 * confirmation when nothing was typed or calls checkAnswer directly.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

final class SubmitAnswerClickListener3 implements View.OnClickListener {
	final testDivSimpleActivity activity;
	final AudioManager audioManager;

	SubmitAnswerClickListener3(testDivSimpleActivity testDivSimpleActivity,
			AudioManager audioManager) {
		activity = testDivSimpleActivity;
		this.audioManager = audioManager;
	}

	public final void onClick(View v) {
		try {

			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			String result = "";
			testDivSimpleActivity.answerText = "";
			// The stack gives back the newest digit first, so digits 1 then 2 build "21" here. The
			// loop also leaves digitStack empty.
			while (!testDivSimpleActivity.digitStack.empty()) {
				TextView textview = (TextView) testDivSimpleActivity.digitStack
						.pop();
				testDivSimpleActivity.answerText += textview.getText().toString();

			}
			StringBuffer sb = new StringBuffer(testDivSimpleActivity.answerText);
			// Reversing restores entry order, turning "21" back into "12".
			result = sb.reverse().toString();
			// 999999 marks an empty answer
			testDivSimpleActivity.answerText = "999999";
			if (!result.isEmpty()) {
				testDivSimpleActivity.answerText = result;
			}
			// Text that is not a whole number makes valueOf throw, and the catch below logs it and
			// drops the submission.
			testDivSimpleActivity.quotientInput = Integer
					.valueOf(testDivSimpleActivity.answerText);
			testDivSimpleActivity.remainderInput = 0;

			if (testDivSimpleActivity.quotientInput == 999999) {
				activity
						.showAlertDialog("Confirm",
								"Your quotient is empty. Are you sure you want to submit?",
								1, true);
			} else {
				activity.checkAnswer();
			}

		} catch (Exception e) {

			Log.e("testDivSimpleActivity", e.toString());
		}
	}
}
