package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * OnClickListener for an action button in testAddSimpleActivity
 */
final class AddSimpleClickListener implements View.OnClickListener {
	final testAddSimpleActivity activity;
	final AudioManager audioManager;
	AddSimpleClickListener(testAddSimpleActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v) {
		// Exceptions from the sound or the action are logged and not rethrown.
		try
		{					
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		
			// The button's behaviour is decided by handleActionButton, after the click sound.
			this.activity.handleActionButton();
		}//end of try
		catch(Exception ex)
		{
			Log.e("testAddSimpleActivity", ex.toString());
		}//end of catch								
	}//end of onClick
}//end of OnClickListener
