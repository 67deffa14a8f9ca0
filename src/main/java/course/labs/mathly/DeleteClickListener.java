package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * OnClickListener for Delete button in testAddMultiDigit activity
 */
final class DeleteClickListener implements View.OnClickListener {
	/**
	 * Each delete first plays the click, then removes from the carry box or the digit boxes.
	 */
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	DeleteClickListener(testAddMultiDigitActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v) 
	{
		try 
		{
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		
			//if we are deleting from the carry box
			if (activity.carryState == 1)
			{
				// Whether or not anything was popped, carryState drops to 0, so only one
				// delete goes to the carry box.
				if(this.activity.carryStack.empty())
				{
					Toast.makeText(this.activity.getApplicationContext(), 
	 						   "Nothing more to delete", Toast.LENGTH_SHORT).show();
				}
				else
				{
					((TextView) this.activity.carryStack.pop()).setText("");
					this.activity.carryCell1.setText("");
				}
				//then the next delete goes to the normal boxes
				this.activity.carryState = 0;

			}
			//else we are deleting from normal test box
			else
			{
				// An empty stack resets the positions to digitPosition 1 and currentColumn 5, where
				// entry starts again.
				if (testAddMultiDigitActivity.digitStack.empty())//if the stack is empty
				{
					//display the toast
						Toast.makeText(this.activity.getApplicationContext(), 
		 						   "Nothing more to delete", Toast.LENGTH_SHORT).show();
					//then when delete again, start from the first box
					this.activity.digitPosition = 1;
					this.activity.currentColumn = 5;
				}
				else //if there are values in the stack then 
				{
					// With a carry taken, one delete removes two entries and clears entryComplete.
					if (testAddMultiDigitActivity.entryComplete == 1)//if carry has been taken
					{
						//delete two of them once
						testAddMultiDigitActivity.clearTopDigit();
						testAddMultiDigitActivity.clearTopDigit();
						//reset the carry flag to 0
						testAddMultiDigitActivity.entryComplete = 0;
						//move the pointers to the textbox stack back
						this.activity.digitPosition--;
						this.activity.digitPosition--;
						// The positions move in opposite directions. For example, 3 and 3 become 1
						// and 5 after a carry delete.
						this.activity.currentColumn++;
						this.activity.currentColumn++;
					}
					else
					{
						//just delete one time
						testAddMultiDigitActivity.clearTopDigit();
						//move the pointers to the textbox stack back
						this.activity.digitPosition--;
						this.activity.currentColumn++;
					}//end if
				}//endif
			}//end if
		}//end of try
		catch(Exception ex)
		{
			// Exceptions are logged and not rethrown.
			Log.e("testAddSimpleActivity", ex.toString());
		}//end of catch																	
	}//end of onClick
}// end of OnClickListener
