/*
 * Click handler for the drawing screen's erase control. It plays the key-click sound at the
 * activity's soundVolume, then passes the clicked view to doErase. Errors are caught and logged
 * under the DrawingActivity tag.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class EraseClickListener2 implements View.OnClickListener {
    final AudioManager audioManager;
    final DrawingActivitySub drawingActivity;

    EraseClickListener2(DrawingActivitySub drawingActivity, AudioManager audioManager) {
        this.drawingActivity = drawingActivity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, drawingActivity.soundVolume);
            drawingActivity.doErase(view);
        } catch (Exception e) {
            Log.e("DrawingActivity", e.toString());
        }
    }
}
