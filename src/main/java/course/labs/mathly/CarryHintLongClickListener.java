/*
 * Handles a long press on the carry hint button: it plays a key click, shows a long toast, and
 * then gives the button its pressed key background.
 */
package course.labs.mathly;

import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * OnLongClickListener for Carry hint
 */
final class CarryHintLongClickListener implements View.OnLongClickListener {
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	final Button button;
	CarryHintLongClickListener(testAddMultiDigitActivity activity, AudioManager audioManager, Button button) {
		this.activity = activity;
		this.audioManager = audioManager;
		this.button = button;
	}
	@Override
	public final boolean onLongClick(View view) 
	{
		 try
		 {
			 //add sound effect
			 audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);	
			 //add toast
			 Toast.makeText(this.activity.getApplicationContext(), "This will help you in carry", Toast.LENGTH_LONG).show();
			 this.button.setBackgroundColor(Color.CYAN);
		 }
		 catch(Exception ex)
		 {
			 Log.e("testAddSimpleActivity", ex.toString());
		 } 
		 // This sits outside the try, so the pressed drawable replaces the cyan color set above
		 // even when the sound or the toast throws.
		 this.button.setBackgroundResource(R.drawable.btn_keyboard_key_dark_pressed_holo);
		 
		 // Returning true consumes the long press.
		 return true;												
	}//end of onLongCLick
	
}//end of OnLongClickListener
