package course.labs.mathly;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

final class DrawingStartClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	DrawingStartClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	/**
	 * Opens the drawing screen with the current problem; the mode key says whether divMode is 1.
	 */
	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);

			Intent intent = new Intent(activity,
					DrawingActivity.class);
			Bundle mBundle = new Bundle();

			if (testDivLongActivity.divMode == 1) {
				mBundle.putString("mode", "divisionComplex");
			} else {
				mBundle.putString("mode", "division");
			}
			mBundle.putInt("num1", testDivLongActivity.dividend);
			mBundle.putInt("num2", testDivLongActivity.divisor);
			intent.putExtras(mBundle);
			// keepProblem() sets retryFlag, so onResume takes the drawing's answer and the problem is
			// kept.
			testDivLongActivity.keepProblem();
			activity.startActivity(intent);
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
