/*
 * Step button for long multiplication. It calls showStep with the next step number when
 * currentStep is 0, 1 or 2. For any other currentStep a press only plays the click sound.
 * Exceptions are logged under the activity's tag.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class StepAdvanceListener implements View.OnClickListener {

    final testMultTwoDigitActivity activity;

    final AudioManager audioManager;

    StepAdvanceListener(testMultTwoDigitActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            if (activity.currentStep == 0) {
                activity.showStep(1);
            } else if (activity.currentStep == 1) {
                activity.showStep(2);
            } else if (activity.currentStep == 2) {
                activity.showStep(3);
            }
        } catch (Exception e) {
            Log.e("testMultTwoDigitActivity", e.toString());
        }


    }

}
