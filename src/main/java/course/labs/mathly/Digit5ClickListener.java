package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * OnClickListener for Number5 button
 */
final class Digit5ClickListener implements View.OnClickListener {
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	Digit5ClickListener(testAddMultiDigitActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v)
	{
		// Any exception from the sound or the digit entry is logged and not rethrown.
		try
		{
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		
			// enterDigit takes no argument, so currentDigit has to be set before the call.
			this.activity.currentDigit = 5;
			this.activity.enterDigit();
			
		}//end of try
		catch(Exception ex)
		{
			Log.e("testAddSimpleActivity", ex.toString());
		}//end of catch								
	}//end of onClick
}//end of OnClickListener
