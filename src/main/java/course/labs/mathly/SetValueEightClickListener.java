/*
 * Click handler for a testDivSimpleActivity digit key. It plays the key click, sets selectedValue
 * to 8 and calls applyValue. Any exception is logged and the click is dropped.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SetValueEightClickListener implements View.OnClickListener {
	final testDivSimpleActivity activity;
	final AudioManager audioManager;

	SetValueEightClickListener(testDivSimpleActivity testDivSimpleActivity,
			AudioManager audioManager) {
		activity = testDivSimpleActivity;
		this.audioManager = audioManager;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			// Set before applyValue, which takes no argument and so relies on this field.
			activity.selectedValue = 8;
			activity.applyValue();

		} catch (Exception e) {

			Log.e("testDivSimpleActivity", e.toString());
		}
	}
}
