package course.labs.mathly;

import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Fill in the quotient
final class QuotientStartClickListener implements View.OnClickListener {
	final testDivSimpleActivity activity;
	final AudioManager audioManager;

	QuotientStartClickListener(testDivSimpleActivity testDivSimpleActivity,
			AudioManager audioManager) {
		activity = testDivSimpleActivity;
		this.audioManager = audioManager;
	}

	public final void onClick(View v) {
		try {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			Button button = (Button) activity.findViewById(R.id.bQ);
			Button button2 = (Button) activity.findViewById(R.id.bR);
			button.setBackgroundColor(Color.rgb(204, 51, 0));
			button2.setBackgroundColor(Color.rgb(204, 102, 0));
			// Switches to quotient input and restarts stackSize and digitCount at 0.
			testDivSimpleActivity.entryMode = 1;
			testDivSimpleActivity.stackSize = 0;
			activity.digitCount = 0;
			// Popping every view blanks the previous quotient digits and leaves digitStack
			// empty for new input.
			if (testDivSimpleActivity.entryMode == 1) {
				while (!testDivSimpleActivity.digitStack.empty()) {
					TextView textview = (TextView) testDivSimpleActivity.digitStack
							.pop();

					textview.setText("");

				}

			}
			activity.showAlertDialog("Quotient", "Type in your answer", 2,
					false);

		} catch (Exception e) {

			Log.e("testDivSimpleActivity", e.toString());
		}
	}
}
