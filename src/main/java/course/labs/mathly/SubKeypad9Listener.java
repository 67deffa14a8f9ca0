/*
 * Click handler for keypad digit 9: it plays the key click at soundVolume, stores 9 in
 * selectedDigit and calls enterDigit.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SubKeypad9Listener
    implements View.OnClickListener
{
    final testSubMultiDigitActivity activity;
    final AudioManager audioManager;

    SubKeypad9Listener(testSubMultiDigitActivity paramtestSubMultiDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestSubMultiDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            // enterDigit takes no argument, so the digit is handed over through this field and has
            // to be set first.
            this.activity.selectedDigit = 9;
            this.activity.enterDigit();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testSubMultiDigitActivity", localException.toString());
        }
    }
}
