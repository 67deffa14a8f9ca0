package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class ModeZeroListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    ModeZeroListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    /**
     * Digit key 0. selectedValue is set before applyValue() is called. Any exception, including
     * from the sound, is only logged.
     */
    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.selectedValue = 0;
            activity.applyValue();
        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }

}
