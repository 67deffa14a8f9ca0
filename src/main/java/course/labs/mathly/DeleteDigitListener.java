/*
 * Delete key for entry mode 1. It pops the most recently pushed digit cell from the static
 * digitStack, blanks its text and decrements digitCount, or shows a toast when the stack is empty.
 * In any other entry mode a press only plays the click sound. Any exception is logged under the
 * activity's tag.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class DeleteDigitListener implements View.OnClickListener {

    final testDivSimpleActivity activity;

    final AudioManager audioManager;

    DeleteDigitListener(testDivSimpleActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        try {
            TextView digitBtn;
            String digitStr = "";
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);

            if (testDivSimpleActivity.entryMode == 1) {
                if (testDivSimpleActivity.digitStack.empty()) {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Nothing more to delete", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (testDivSimpleActivity.entryMode == 1) {
                        if (!testDivSimpleActivity.digitStack.empty()) {
                            // The stack holds plain objects that are cast to TextView, so any
                            // other entry throws ClassCastException, which is only logged.
                            digitBtn = (TextView) testDivSimpleActivity.digitStack.pop();
                            digitStr = "";
                            digitBtn.setText(digitStr);
                        }
                    }
                    activity.digitCount--;
                }
            }
        } catch (Exception e) {
            Log.e("testDivSimpleActivity", e.toString());
        }
    }


}
