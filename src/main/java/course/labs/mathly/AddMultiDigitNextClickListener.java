package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * OnClickListener for Push Next button
 */
final class AddMultiDigitNextClickListener implements View.OnClickListener {
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	AddMultiDigitNextClickListener(testAddMultiDigitActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v) {
		// Exceptions from the sound, reset or load are logged under this tag and not rethrown.
		try
		{					
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		
			//go to the next problem
			this.activity.resetProblem();
			// Runs only after resetProblem has returned; keep the reset before the load.
			this.activity.loadNextProblem();
		}//end of try
		catch(Exception ex)
		{
			Log.e("testAddSimpleActivity", ex.toString());
		}//end of catch								
	}//end of onClick
}//end of OnClickListener
