package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

// Plays a click sound and handles the chosen answer
final class ClickSoundActionListener implements View.OnClickListener {
    final AudioManager audioManager;
    final testSubMultiDigitActivity activity;

    ClickSoundActionListener(testSubMultiDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            // The sound plays before the answer is handled, so the click is heard even if handling
            // throws.
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundEffectId);

            if (testSubMultiDigitActivity.mode == 0) {
                // handle selected answer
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
