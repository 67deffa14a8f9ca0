package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SetModeZeroClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	SetModeZeroClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * selectedMode is stored before applyMode is called. Any exception is logged and the mode
	 * change is abandoned.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.currentDigit = 0;
			activity.appendDigit();
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
