/*
 * Button handler that plays the key-click sound at the activity's volume and then calls
 * refreshDisplay on the test activity. Any exception from either step is logged under the
 * testActivity tag instead of propagating.
 */
package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class SoundThenDisplayClickListener implements View.OnClickListener{
	final testActivity activity;
	final AudioManager audioManager;
	
	SoundThenDisplayClickListener(testActivity a, AudioManager m) {
		activity = a;
		audioManager = m;
	}

	public final void onClick(View v) {
		try {
			
			//play the key click sound
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
					activity.volume);
			activity.refreshDisplay();
			
	    } catch (Exception e) {
			
			Log.e("testActivity", e.toString());
		} 
	} 
}
