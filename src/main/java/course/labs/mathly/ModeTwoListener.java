package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class ModeTwoListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    ModeTwoListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    /**
     * Digit key 2. selectedValue is set before applyValue() is called. Any exception, including
     * from the sound, is only logged.
     */
    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.selectedValue = 2;
            activity.applyValue();
        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }

}
