/*
 * Handles the click on a problem-set-size dialog by reading the checked radio button from the
 * given group, toasting its label and mapping that label to a size of 5 to 30. A size is written
 * to problemSetSize only when it is still above currentProblem; otherwise an alert says it cannot
 * change. A label matching none of the six leaves the size as it was. Whatever the outcome,
 * timerRunnable is then posted on timerHandler with no delay.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

/**
 * Applies the size picked in a radio dialog. A size is accepted only while currentProblem is below
 * it, and sizes of 15 and up also need liteVersion 0.
 */
final class ProblemSetSizeListener implements
		DialogInterface.OnClickListener {
	final testAddSimpleActivity activity;
	final RadioGroup group;
	final View view;
	ProblemSetSizeListener(testAddSimpleActivity activity, 
							RadioGroup group, View view) {
		this.activity = activity;
		this.group = group;
		this.view = view;
	}
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button is looked up in the view passed to the constructor, so that view must contain
        // the group's radio buttons.
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton)
        							view.findViewById(radioButtonId);
        Toast.makeText(activity.getApplicationContext(),
                        "You selected: " + radioButton.getText(),
                        Toast.LENGTH_SHORT).show();					
		// Labels are compared by exact text, so changing a button's text in the layout makes it
		// match no branch.
		if (radioButton.getText().equals("set of 5")) {
			// Example: at currentProblem 5, "set of 5" is refused because 5 <= 5; at
			// currentProblem 4 the size becomes 5.
			if (5 <= activity.currentProblem) {
				activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
			}
			else {
				activity.problemSetSize = 5;
			}
		}
		else if (radioButton.getText().equals("set of 10")) {
			if (10 <= activity.currentProblem) {
				activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
			}
			else {
				activity.problemSetSize = 10;
			}
		}
		else if (radioButton.getText().equals("set of 15")) {
			// liteVersion 0 unlocks 15 and up. Any other value only shows the upgrade alert and
			// keeps the current size.
			if (activity.appSettings.liteVersion == 0) {
				if (15 <= activity.currentProblem) {
					activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
				}
				else {
					activity.problemSetSize = 15;
				}
			} else {
				activity.showAlert("Information", "Please upgrade to pro version to select more problems", 2,false);
			}
		}
		else if (radioButton.getText().equals("set of 20")) {
			if (activity.appSettings.liteVersion == 0) {
				if (20 <= activity.currentProblem) {
					activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
				}
				else {
					activity.problemSetSize = 20;
				}
			} else {
				activity.showAlert("Information", "Please upgrade to pro version to select more problems", 2,false);
			}
		}
		else if (radioButton.getText().equals("set of 25")) {
			if (activity.appSettings.liteVersion == 0) {
				if (25 <= activity.currentProblem) {
					activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
				}
				else {
					activity.problemSetSize = 25;
				}
			} else {
				activity.showAlert("Information", "Please upgrade to pro version to select more problems", 2,false);
			}
		}
		else if (radioButton.getText().equals("set of 30")) {
			if (activity.appSettings.liteVersion == 0) {
				if (30 <= activity.currentProblem) {
					activity.showAlert("Information", "Cannot change problem set size at this stage", 2,false);
				}
				else {
					activity.problemSetSize = 30;
				}
			} else {
				activity.showAlert("Information", "Please upgrade to pro version to select more problems", 2,false);
			}
		}
		// Reached on every path, whether a size was set, refused or matched nothing.
		activity.timerHandler.postDelayed(activity.timerRunnable, 0);		
    }
}
