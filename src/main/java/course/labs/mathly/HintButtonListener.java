/*
 * Button handler that plays the click sound and calls resetState() on the activity. An exception
 * from either call is logged under the activity's tag instead of being thrown.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class HintButtonListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    HintButtonListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.resetState();
        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }

}
