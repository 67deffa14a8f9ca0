/*
 * Click handler that opens DrawingActivitySub for the current problem. It bundles the mode
 * "subtraction" with the static firstNumber and secondNumber, then stops and saves the timer and
 * clears the input. Only after those steps does it start the new activity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class SubDrawingLaunchListener
    implements View.OnClickListener
{
    final testSubMultiDigitActivity activity;
    final AudioManager audioManager;

    SubDrawingLaunchListener(testSubMultiDigitActivity paramtestSubMultiDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestSubMultiDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            Intent localIntent = new Intent(this.activity, DrawingActivitySub.class);
            Bundle localBundle = new Bundle();
            // These keys must match the names DrawingActivitySub reads from its extras.
            localBundle.putString("mode", "subtraction");
            localBundle.putInt("num1", testSubMultiDigitActivity.firstNumber);
            localBundle.putInt("num2", testSubMultiDigitActivity.secondNumber);
            localIntent.putExtras(localBundle);
            // Timer and input are settled before startActivity is called.
            testSubMultiDigitActivity.stopTimer();
            testSubMultiDigitActivity.saveTimer();
            this.activity.resetInput();
            this.activity.startActivity(localIntent);
            return;
        }
        catch (Exception localException)
        {
            Log.e("testSubMultiDigitActivity", localException.toString());
        }
    }
}
