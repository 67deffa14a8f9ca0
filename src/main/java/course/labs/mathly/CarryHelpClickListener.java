package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

/**
 * OnClickListner callback for the Carry help button
 */
final class CarryHelpClickListener implements View.OnClickListener {
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	CarryHelpClickListener(testAddMultiDigitActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v) {
		// Only an addMode of exactly 0 gives the information dialog instead of the helper.
		try 
		{
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		

			// If carry flag has not been set on, show a dialog
			if(activity.addMode == 0)
				activity.showAlertDialog("Information", "You do not have to use carry for these problems.", 2, false);
			
			// If carry flag has been set on, popoup the helper list
			else
			{
				// Any nonzero addMode, not only 1, opens the carry helper.
				activity.popupCarryHelper();
			}
		}// end of try
		
		catch(Exception ex) {
			// Exceptions are logged and not rethrown.
			Log.e("testAddSimpleActivity", ex.toString());
		}// end of catch
	}// end of onClick

}// end of CarryHelpClickListener
