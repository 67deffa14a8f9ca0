/*
 * Submit button of the drawing scratchpad. It reads the quotient and remainder fields, stores them
 * as Integers on the shared globalClass and finishes DrawingActivity. An empty field instead opens
 * a confirm alert, with code 1 for an empty quotient and 2 for an empty remainder.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class DrawingSubmitListener implements View.OnClickListener {

    final DrawingActivity drawingActivity;

    final AudioManager audioManager;

    DrawingSubmitListener(DrawingActivity drawingActivity, AudioManager audioManager) {
        this.drawingActivity = drawingActivity;
        this.audioManager = audioManager;
    }

    @Override
    public final void onClick(View v) {

        String quotientStr = "";
        String remainderStr = "";

        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, drawingActivity.soundVolume);

            quotientStr = drawingActivity.quotientText.getText().toString();
            remainderStr = drawingActivity.remainderText.getText().toString();

            if (!quotientStr.isEmpty()) {
                // Text that is not a number, such as "1a", makes Integer.valueOf throw
                // NumberFormatException; it is logged and the activity stays open.
                Integer quotient = Integer.valueOf(quotientStr);
                Integer defaultRemainder = Integer.valueOf(0);
                drawingActivity.globalClass.scratchpadAnswer = quotient;
                if (!remainderStr.isEmpty()) {
                    // If this parse fails, scratchpadAnswer has already been written but the
                    // activity stays open.
                    drawingActivity.globalClass.scratchpadRemainder = Integer.valueOf(remainderStr);
                    drawingActivity.finish();
                } else {
                    drawingActivity.showAlert("Confirm",
                            "Your remainder is empty. 0 will be used. Are you sure you want to submit?", 2);
                }
            } else {
                drawingActivity.showAlert("Confirm", "Your quotient is empty. Are you sure you want to submit?", 1);
            }

        } catch (Exception e) {
            Log.e("DrawingActivity", e.toString());
        }
    }
}
