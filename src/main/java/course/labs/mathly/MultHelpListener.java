/*
 * Help button for the two-digit multiplication screen. It plays the click sound and then calls
 * showHelp(). An exception from either call is logged, and if the sound throws, showHelp() is not
 * reached.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class MultHelpListener implements View.OnClickListener {

    final testMultTwoDigitActivity activity;

    final AudioManager audioManager;

    MultHelpListener(testMultTwoDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.showHelp();
        } catch (Exception e) {
            Log.e("testMultTwoDigitActivity", e.toString());
        }

    }


}
