package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class ModeFiveClickListener2 implements View.OnClickListener {
    final testSubMultiDigitActivity activity;
    final AudioManager audioManager;

    ModeFiveClickListener2(testSubMultiDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            // selectedDigit is set before enterDigit writes it in the next answer cell; any error
            // is logged, not thrown.
            activity.selectedDigit = 5;
            activity.enterDigit();
        } catch (Exception e) {
            Log.e("testSubMultiDigitActivity", e.toString());
        }
    }
}
