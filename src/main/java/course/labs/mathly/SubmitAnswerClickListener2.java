package course.labs.mathly;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * OnClickListener for Push Submit button
 */
final class SubmitAnswerClickListener2 implements View.OnClickListener {
	final testAddMultiDigitActivity activity;
	final AudioManager audioManager;
	SubmitAnswerClickListener2(testAddMultiDigitActivity activity, AudioManager audioManager) {
		this.activity = activity;
		this.audioManager = audioManager;
	}
	@Override
	public final void onClick(View v) {
   		try
		{
			//add sound effect
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, this.activity.soundVolume);		
			// Combine all digits in the digit stack to get the answer
			activity.answerDigits = "";
			// An empty stack becomes 999999, which is read below as a blank answer. A typed 999999
			// is treated the same way.
			if (testAddMultiDigitActivity.digitStack.empty())
				activity.answerDigits = "999999";
			else
			{
				// Popping empties the stack, top first. For example, a 3 on top of a 1 gives "31".
				while(testAddMultiDigitActivity.digitStack.empty() != true)
				{
					TextView digitView = (TextView) testAddMultiDigitActivity.digitStack.pop();
					activity.answerDigits += digitView.getText().toString();
				}
			}
			
			//parse the user input
			activity.userAnswer = Integer.valueOf(activity.answerDigits);
			
			//check if the input in blank
			if (activity.userAnswer == 999999)
			{
				// A blank answer asks for confirmation instead of calling checkAnswer directly.
				activity.showAlertDialog("Confirm", "Your answer is empty. Are you sure you want to submit?", 1, true);
			}
			else
				activity.checkAnswer(); 
			
		}//end of try
		catch(Exception ex)
		{
			Log.e("testAddSimpleActivity", ex.toString());
		}//end of catch								

	}//end of onClick

}//end of OnClickListener
