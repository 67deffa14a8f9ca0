package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class DigitEightListener implements View.OnClickListener {

    final testMultTwoDigitActivity activity;

    final AudioManager audioManager;

    DigitEightListener(testMultTwoDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    /**
     * selectedDigit is set to 8 before enterDigit() is called. An exception is logged and the press
     * has no other effect.
     */
    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.selectedDigit = 8;

            activity.enterDigit();
        } catch (Exception e) {
            Log.e("testMultTwoDigitActivity", e.toString());
        }


    }

}
