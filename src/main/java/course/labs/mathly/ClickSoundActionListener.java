package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

// Plays a click sound and removes the latest answer digit
final class ClickSoundActionListener implements View.OnClickListener {
    final AudioManager audioManager;
    final testSubMultiDigitActivity activity;

    ClickSoundActionListener(testSubMultiDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            // The sound plays before the digit is removed, so the click is heard even if removing
            // throws.
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);

            if (testSubMultiDigitActivity.mode == 0) {
                // remove the latest answer digit
                activity.handleAnswer();
            } else {
                activity.handleAnswer();
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so a failing click does not crash the activity.
            Log.e("testSubMultiDigitActivity", e.toString());
        }
    }
}
