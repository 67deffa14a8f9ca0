package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * OnClickListener for Number7 button
 */
final class TestActivityClickListener implements View.OnClickListener {
	/**
	 * Any exception from the sound or the digit entry is logged and not rethrown.
	 */
	final testActivity activity;
	final AudioManager audioManager;
	TestActivityClickListener(testActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v)
	{
		try
		{
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.volume);		
			// appendDigit takes no argument, so pressedDigit has to be set before the call.
			this.activity.pressedDigit = 7;			 	
			this.activity.appendDigit();
			
		}//end of try
		catch(Exception ex)
		{
			Log.e("testActivity", ex.toString());
		}//end of catch																	
	}//end of onClick
}//end of OnClickListener
