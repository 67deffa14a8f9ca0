/*
 * Click handler for keypad digit 0: it plays the key click at soundVolume, stores 0 in
 * selectedDigit and calls enterDigit.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SelectModeZeroListener implements View.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final AudioManager audioManager;

    SelectModeZeroListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity, AudioManager paramAudioManager)
    {
        this.activity = paramtestMultTwoDigitActivity;
        this.audioManager = paramAudioManager;
    }

    public final void onClick(View paramView)
    {
        try
        {
            this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);
            // enterDigit takes no argument, so the digit is handed over through this field and has
            // to be set first.
            this.activity.selectedDigit = 0;
            this.activity.enterDigit();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testMultTwoDigitActivity", localException.toString());
        }
    }
}
