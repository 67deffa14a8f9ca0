/*
 * Click handler for keypad digit 2: it plays the key click at soundVolume, stores 2 in
 * selectedDigit and calls enterDigit.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SelectModeTwoListener implements View.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final AudioManager audioManager;

    SelectModeTwoListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity, AudioManager paramAudioManager)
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
            this.activity.selectedDigit = 2;
            this.activity.enterDigit();
            return;
        }
        catch (Exception localException)
        {
            Log.e("testMultTwoDigitActivity", localException.toString());
        }
    }
}
