/*
 * Submit button for two-digit multiplication. It builds answerText by popping every cell from
 * stepTwoStack and joining their texts, then parses the result into answer. It either checks the
 * answer or asks for confirmation when the answer is empty. The stack is empty after each submit.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

final class SubmitAnswerListener2 implements View.OnClickListener {

    final testMultTwoDigitActivity activity;

    final AudioManager audioManager;

    SubmitAnswerListener2(testMultTwoDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            String digitStr;
            TextView digitBtn;
            activity.answerText = "";
            // The sum row of step 2 is the answer; its leftmost cell is on top of stepTwoStack.
            if (activity.stepTwoStack.empty()) {
                // 999999 marks an empty answer
                activity.answerText = "999999";
            } else {
                // Each pop appends the current top cell, so cells reading 1, 2, 3 from the top
                // give "123". A blank cell adds nothing, and an all-blank row leaves "", which
                // Integer.valueOf rejects with an exception that is only logged.
                while (!activity.stepTwoStack.empty()) {
                    digitBtn = (TextView) activity.stepTwoStack.pop();
                    digitStr = digitBtn.getText().toString();
                    activity.answerText += digitStr;
                }
            }

            activity.answer = Integer.valueOf(activity.answerText);
            // An answer actually entered as 999999 is treated the same as an empty one.
            if (activity.answer == 999999) {
                activity
                        .showMessage("Confirm",
                                "Your answer is empty. Are you sure you want to submit?", 1, true);
            } else {
                activity.checkAnswer();
            }
        } catch (Exception e) {
            Log.e("testMultTwoDigitActivity", e.toString());
        }

    }
}
