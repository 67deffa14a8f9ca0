/*
 * Submit handler for the subtraction answer. It drains the static answerDigits stack into
 * answerText and turns that into the Integer answer. If the answer is empty it asks for
 * confirmation; otherwise it calls checkAnswer.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

final class SubAnswerSubmitListener
    implements View.OnClickListener
{
    final testSubMultiDigitActivity activity;
    final AudioManager audioManager;

    SubAnswerSubmitListener(testSubMultiDigitActivity paramtestSubMultiDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestSubMultiDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            this.activity.answerText = "";
            // "999999" marks an empty answer
            if (testSubMultiDigitActivity.answerDigits.empty())
            {
                this.activity.answerText = "999999";
            }
            else
            {
                // Popping yields the latest digit first and leaves the stack empty, so each submit
                // consumes the entered digits. Example: pushing 4 then 2 gives "24".
                while (!testSubMultiDigitActivity.answerDigits.empty())
                {
                    TextView localTextView = (TextView)testSubMultiDigitActivity.answerDigits.pop();
                    this.activity.answerText = (this.activity.answerText + localTextView.getText().toString());
                }
                // With entryDirection 0 the popped text is reversed back, so the example becomes
                // "42"; any other direction keeps the popped order.
                if (testSubMultiDigitActivity.entryDirection == 0)
                {
                    String str = new StringBuffer(this.activity.answerText).reverse().toString();
                    this.activity.answerText = "999999";
                    if (!str.isEmpty())
                        this.activity.answerText = str;
                }
            }
            // Text that is not a number makes Integer.valueOf throw; the catch logs it and no
            // check is made.
            this.activity.answer = Integer.valueOf(this.activity.answerText);
            if (this.activity.answer.intValue() == 999999)
            {
                // Returns here without calling checkAnswer, leaving the choice to the confirmation
                // dialog.
                this.activity.showMessage("Confirm", "Your answer is empty. Are you sure you want to submit?", Integer.valueOf(1), true);
                return;
            }
            this.activity.checkAnswer();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testSubMultiDigitActivity", localException.toString());
        }
    }
}
