/*
 * Click handler for DrawingActivity that plays the key click at the activity's soundVolume and
 * then hands the clicked view to doEdit. An exception from either step is logged and the click
 * dropped.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class DrawingEditClickListener implements View.OnClickListener {
	final DrawingActivity activity;
	final AudioManager audioManager;

	DrawingEditClickListener(DrawingActivity drawingActivity,
			AudioManager audioManager) {
		activity = drawingActivity;
		this.audioManager = audioManager;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);

			activity.doEdit(v);
		} catch (Exception e) {

			Log.e("DrawingActivity", e.toString());
		}
	}
}
