/*
 * Erase button handler for DrawingActivity: it plays a key click at the activity's soundVolume,
 * then passes the clicked view to doErase(); any exception from either step is only logged.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class EraseClickListener implements View.OnClickListener {
	final DrawingActivity activity;
	final AudioManager audioManager;

	EraseClickListener(DrawingActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}

	@Override
	public void onClick(View v) {
		try {
			// play sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, activity.soundVolume);
			activity.doErase(v);
		} catch (Exception e) {
			Log.e("DrawingActivity", e.toString());
		}
	}
}
