/*
 * Opens DrawingActivity for the current division problem. Mode "division" and the static dividend
 * and divisor go into the intent extras as num1 and num2. keepProblem() is called before
 * startActivity. Failures, including from the click sound, are only logged under the activity's
 * tag.
 */
package course.labs.mathly;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class DivisionStartListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    DivisionStartListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
            Intent DrawingReviewIntent = new Intent(activity, DrawingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mode", "division");
            bundle.putInt("num1", testDivSimpleActivity.dividend);
            bundle.putInt("num2", testDivSimpleActivity.divisor);
            DrawingReviewIntent.putExtras(bundle);
            // keepProblem() sets isResuming so onResume takes the pad's answer on the same problem.
            testDivSimpleActivity.keepProblem();

            // If startActivity throws, keepProblem() has already run.
            activity.startActivity(DrawingReviewIntent);

        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }


}
