/*
 * Click handler for the drawing screen's edit control. It plays the key-click sound at the
 * activity's soundVolume, then passes the clicked view to doEdit. Any exception is logged under
 * the DrawingActivity tag rather than thrown.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final AudioManager audioManager;
    final DrawingActivitySub drawingActivity;

    EditClickListener(DrawingActivitySub drawingActivity, AudioManager audioManager) {
        this.drawingActivity = drawingActivity;
        this.audioManager = audioManager;
    }

    public final void onClick(View view) {
        try {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, drawingActivity.soundVolume);
            drawingActivity.doEdit(view);
        } catch (Exception e) {
            Log.e("DrawingActivity", e.toString());
        }
    }
}
