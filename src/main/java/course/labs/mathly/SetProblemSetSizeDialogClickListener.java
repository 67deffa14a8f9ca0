/*
 * Applies the problem set size chosen in a radio group dialog. The label of the checked button is
 * compared with six fixed labels. A size is accepted only while attemptCount is still below it.
 * Sizes of 15 and above also need settings.liteVersion to be 0. A refusal shows an information
 * alert instead of changing anything. Whatever the outcome, the clock runnable is posted again at
 * the end.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * callback functions for set problem set size
 */
final class SetProblemSetSizeDialogClickListener implements DialogInterface.OnClickListener {
	final testAddMultiDigitActivity activity;
	final RadioGroup radioGroup; 
	final View parentView;
	/**
	 * parentView has to contain the radio buttons, because the checked id is looked up in it.
	 */
	SetProblemSetSizeDialogClickListener(testAddMultiDigitActivity activity, RadioGroup radioGroup, View parentView) {
		this.activity = activity;
		this.radioGroup = radioGroup;
		this.parentView = parentView;
	}
	/**
	 * The radio button text is matched exactly. Any other label leaves questionsPerRound unchanged,
	 * and the timer restarts in every case.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//get Radio Button User Choice
		int selectedId=this.radioGroup.getCheckedRadioButtonId();
  	
  		// Find the radiobutton by returned id
  		RadioButton radioButton = (RadioButton) this.parentView.findViewById(selectedId);
  		
  		//Show a Toast for the choice of set of problem
  		Toast.makeText(this.activity.getApplicationContext(), "You selected: "+radioButton.getText(), Toast.LENGTH_SHORT).show();
  	
  		// For example, with attemptCount 7, set of 5 is refused with an alert, while set of 10 is
  		// accepted and sets questionsPerRound to 10.
  		if (radioButton.getText().equals("set of 5"))
  		{
  			// The limit is inclusive: an attemptCount equal to the size is already refused, so 5
  			// attempts block set of 5.
  			if (5 <= this.activity.attemptCount)
  			{
  				this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  			}
  			else
  			{
  				// attemptCount is only read here, so after a refusal the user can still choose a
  				// larger size.
  				activity.questionsPerRound = 5;
  			}
  		}
  		else if (radioButton.getText().equals("set of 10"))
  		{
  			if (10 <= this.activity.attemptCount)
  			{
  				this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  			}
  			else
  			{
  				this.activity.questionsPerRound= 10;
  			}
  		}
  		else if (radioButton.getText().equals("set of 15"))
  		{
  			// From 15 up, a nonzero liteVersion refuses the size before attemptCount is checked.
  			if (this.activity.settings.liteVersion == 0)
  			{
  				if (15 <= this.activity.attemptCount)
  				{
  					this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  				}
  				else
  				{
  					this.activity.questionsPerRound = 15;
  				}
  			}
  			else
  			{
				// After a refusal, questionsPerRound keeps its earlier value.
				this.activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);		
  			}
  		}
  		else if (radioButton.getText().equals("set of 20"))
  		{
  			if (this.activity.settings.liteVersion == 0)
  			{
  				if (20 <= this.activity.attemptCount)
  				{
  					this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  				}
  				else
  				{
  					this.activity.questionsPerRound = 20;
  				}
  			}
  			else
  			{
				this.activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);		
  			}
  		}
  		else if (radioButton.getText().equals("set of 25"))
  		{
  			if (this.activity.settings.liteVersion == 0)
  			{
  				if (25 <= this.activity.attemptCount)
  				{
  					this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  				}
  				else
  				{
  					this.activity.questionsPerRound = 25;
  				}
  			}
  			else
  			{
				this.activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);		
  			}
  		}
  		else if (radioButton.getText().equals("set of 30"))
  		{
  			if (this.activity.settings.liteVersion == 0)
  			{
  				if (30 <= this.activity.attemptCount)
  				{
  					this.activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
  				}
  				else
  				{
  					this.activity.questionsPerRound = 30;
  				}
  			}
  			else
  			{
				this.activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);		
  			}
  		}
  		// This is posted with no delay after every branch, including refusals and labels that
  		// match none of the six, so the clock runnable is always queued again.
  		this.activity.handler.postDelayed(this.activity.clockRunnable, 0);						
   }
}// end of onClickListener
