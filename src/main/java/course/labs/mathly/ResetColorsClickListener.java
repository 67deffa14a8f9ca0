package course.labs.mathly;

import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

final class ResetColorsClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	ResetColorsClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * Switches input from the quotient to the work area by swapping the colors, flipping the flags
	 * and restarting digitCount.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);

			Button button = (Button) activity
					.findViewById(R.id.bQ);
			Button button2 = (Button) activity.findViewById(R.id.bR);
			button2.setBackgroundColor(Color.rgb(204, 51, 0));
			button.setBackgroundColor(Color.rgb(204, 102, 0));

			testDivLongActivity.quotientPadMode = 0;
			testDivLongActivity.remainderPadMode = 1;
			activity.digitCount = 0;
			// Runs last, after both flags and digitCount are set.
			testDivLongActivity.clearAllDigits();
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
