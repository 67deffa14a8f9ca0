/*
 * Remainder button on the simple division screen. After the click sound it opens an alert saying
 * remainders are 0 here, through showAlertDialog with code 2 and false. Exceptions are only
 * logged.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class RemainderHintListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    RemainderHintListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            activity.showAlertDialog("Remainder", "Simple division will have remainders as 0. Don't worry, we got that for you!", 2, false);
        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }

}
