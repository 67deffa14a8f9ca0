package course.labs.mathly;

import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * Resets the long-division board. It restores both button colours, returns to quotient input
 * with digitCount 0, then clears the quotient pad with clearAllDigits().
 */
final class DivisionResetListener implements
		View.OnClickListener {
	final testDivLongActivity activity;
	final AudioManager audioManager;
	DivisionResetListener(testDivLongActivity activity,
			AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public void onClick(View v) {
		try {
			// play sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.soundVolume);
			//retrieve corresponding buttons 
			Button btn21 = (Button) activity.findViewById(R.id.bQ);
			Button btn22 = (Button) activity.findViewById(R.id.bR);
			
			// reset button colors plus the entry state
			btn21.setBackgroundColor(Color.rgb(0xCC, 0x33, 0));
			btn22.setBackgroundColor(Color.rgb(0xCC, 0x66, 0));	
			// quotientPadMode and remainderPadMode are static, so this resets them for every
			// instance, while digitCount belongs to this activity only.
			testDivLongActivity.quotientPadMode = 1;
	    	testDivLongActivity.remainderPadMode = 0;
	    	activity.digitCount = 0;
			testDivLongActivity.clearAllDigits();
		} catch (Exception e) {
			Log.e("testDivlongActivity", e.toString());
		}
	}
}
