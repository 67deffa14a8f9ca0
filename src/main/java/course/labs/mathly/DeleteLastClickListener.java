package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

// Deletes the last entered digit
final class DeleteLastClickListener implements View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;

	DeleteLastClickListener(testDivLongActivity testDivLongActivity,
			AudioManager audioManager) {
		activity = testDivLongActivity;
		this.audioManager = audioManager;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);

			// Only the area whose input flag is 1 is touched, and the quotient wins if both flags
			// are set. An empty stack shows a toast and leaves digitCount alone. Each successful
			// delete lowers digitCount by one.
			if (testDivLongActivity.quotientPadMode == 1) {
				if (testDivLongActivity.quotientStack.empty()) {
					Toast.makeText(activity.getApplicationContext(),
							"Nothing more to delete", Toast.LENGTH_SHORT)
							.show();
				} else {
					testDivLongActivity.clearLastDigit();
					activity.digitCount--;
				}
			} else if (testDivLongActivity.remainderPadMode == 1) {
				if (testDivLongActivity.remainderStack.empty()) {
					Toast.makeText(activity.getApplicationContext(),
							"Nothing more to delete", Toast.LENGTH_SHORT)
							.show();
				} else {
					testDivLongActivity.clearLastDigit();
					activity.digitCount--;
				}
			}
		} catch (Exception e) {

			Log.e("testDivlongActivity", e.toString());
		}
	}
}
