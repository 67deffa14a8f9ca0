/*
 * Click handler that deletes entries. In extra-input mode it pops one TextView from
 * extraInputStack and blanks it. Otherwise it picks the stack for currentStep (0, 1 or 2) and
 * removes one entry, or two when the static doubleEntry flag is 1. It keeps that step's count and
 * freeSlots in line with what was removed, then caps freeSlots at 5.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class DeleteClickListener2 implements View.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final AudioManager audioManager;

    DeleteClickListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestMultTwoDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            // The standard key click plays before any check, so even a
            // refused delete still clicks.
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            // Extra-input mode lasts for one press only. The mode is set back to 0 whether or not
            // anything was popped, and the early return skips the step stacks and the freeSlots
            // cap.
            if (this.activity.extraInputMode == 1)
            {
                if (this.activity.extraInputStack.empty())
                {
                    Toast.makeText(this.activity.getApplicationContext(), "Nothing more to delete", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Both the popped TextView and the shared extraInputView are blanked.
                    TextView localTextView = (TextView)this.activity.extraInputStack.pop();
                    localTextView.setText("");
                    this.activity.extraInputView.setText("");
                }
                this.activity.extraInputMode = 0;
                return;
            }
            // The message does not end the method. For the same step the branches below then match
            // nothing, because each of them also needs a non-empty stack.
            if (((this.activity.stepOneStack.empty()) && (this.activity.currentStep == 1)) || ((this.activity.stepTwoStack.empty()) && (this.activity.currentStep == 2)) || ((this.activity.stepZeroStack.empty()) && (this.activity.currentStep == 0)))
                this.activity.showMessage("Information", "Nothing more to delete for this step. To continue deletion change step", Integer.valueOf(2), false);
            // At most one branch runs per press. It is chosen by currentStep and needs that step's
            // stack to hold entries.
            if ((!this.activity.stepOneStack.empty()) && (this.activity.currentStep == 1))
            {
                // doubleEntry is static, so every instance of the activity class shares it. When
                // it is 1, two entries are deleted, the step count drops by 2, freeSlots rises by
                // 2 and the flag is cleared.
                if (testMultTwoDigitActivity.doubleEntry == 1)
                {
                    this.activity.deleteStepOneEntry();
                    this.activity.deleteStepOneEntry();
                    testMultTwoDigitActivity.doubleEntry = 0;
                    this.activity.stepOneCount = this.activity.stepOneCount - 1;
                    this.activity.stepOneCount = this.activity.stepOneCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
                else
                {
                    this.activity.deleteStepOneEntry();
                    this.activity.stepOneCount = this.activity.stepOneCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
            }
            else if ((!this.activity.stepTwoStack.empty()) && (this.activity.currentStep == 2))
                if (testMultTwoDigitActivity.doubleEntry == 1)
                {
                    this.activity.deleteStepTwoEntry();
                    this.activity.deleteStepTwoEntry();
                    testMultTwoDigitActivity.doubleEntry = 0;
                    this.activity.stepTwoCount = this.activity.stepTwoCount - 1;
                    this.activity.stepTwoCount = this.activity.stepTwoCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
                else
                {
                    this.activity.deleteStepTwoEntry();
                    this.activity.stepTwoCount = this.activity.stepTwoCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
            else if ((!this.activity.stepZeroStack.empty()) && (this.activity.currentStep == 0))
            {
                if (testMultTwoDigitActivity.doubleEntry == 1)
                {
                    this.activity.deleteStepZeroEntry();
                    this.activity.deleteStepZeroEntry();
                    testMultTwoDigitActivity.doubleEntry = 0;
                    this.activity.stepZeroCount = this.activity.stepZeroCount - 1;
                    this.activity.stepZeroCount = this.activity.stepZeroCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
                else
                {
                    this.activity.deleteStepZeroEntry();
                    this.activity.stepZeroCount = this.activity.stepZeroCount - 1;
                    this.activity.freeSlots = this.activity.freeSlots + 1;
                }
            }
        }
        catch (Exception localException)
        {
            // Any exception from the sound call, a stack pop or a delete method is logged and
            // returns, so the freeSlots cap is skipped for that press.
            Log.e("testMultTwoDigitActivity", localException.toString());
            return;
        }
        // Example of the cap: 4 free slots plus a double delete gives 6, which is stored as 5.
        if (this.activity.freeSlots > 5)
            this.activity.freeSlots = 5;
    }
}
