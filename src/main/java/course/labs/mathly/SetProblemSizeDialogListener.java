/*
 * Applies the problem set size chosen in a radio-button dialog to the test activity. It finds the
 * checked button in the dialog view, toasts its label, and matches the label against six fixed
 * sizes. A size is accepted only if it is greater than problemsStarted; otherwise an information
 * alert is shown and problemSetSize stays as it was. Sizes 15 to 30 also depend on the lite
 * setting described below.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

final class SetProblemSizeDialogListener implements
		DialogInterface.OnClickListener {

	final testActivity activity;
    final RadioGroup group;
    final View view;
	
	SetProblemSizeDialogListener(testActivity a, RadioGroup b, View c) {
		activity = a;
		group = b;
		view = c;
	}

	public final void onClick(DialogInterface dialog, int id) {
	      int radioButtonId = group.getCheckedRadioButtonId();
          // The checked id from the group is resolved inside the dialog's own view, so the button
          // must belong to that view.
          RadioButton rb = (RadioButton)view.findViewById(radioButtonId);
          Toast.makeText(activity.getApplicationContext(), "You selected " + rb.getText(), Toast.LENGTH_SHORT).show();
          // A label that matches none of the six texts changes nothing here, but it still reaches
          // the timer post at the end.
          if (rb.getText().equals("set of 5")) {
        	  // The new size must be greater than the number of problems already started. Example:
        	  // with 5 started, "set of 5" is refused because 5 <= 5, while "set of 10" is
        	  // accepted because 10 > 5.
        	  if (5 <= activity.problemsStarted) {    		  
        		  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        	  } else {
        		  activity.problemSetSize =  5;
        	  }
          } else if (rb.getText().equals("set of 10")) { 
        	  if (10 <= activity.problemsStarted) {    		  
        		  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        	  } else {
        		  activity.problemSetSize =  10; 
        	  }
          } else if (rb.getText().equals("set of 15")) {
        	  // Sizes 15 to 30 are applied only when liteVersion is 0, and any other value shows the
        	  // upgrade message.
        	  if (activity.settings.liteVersion == 0) {
        		  // Example: with 12 problems started and liteVersion 0, 15 is accepted here,
        		  // whereas "set of 10" above would be refused because 10 <= 12.
        		  if (15 <= activity.problemsStarted) {    		  
        			  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        		  } else {
        			  activity.problemSetSize =  15;
        		  }     		  
        	    } else {
        			  activity.showAlert("Information","Please upgrade to pro version to select more problems" ,2,false);  
        	    } 
          }
          else if (rb.getText().equals("set of 20")) {
        	  if (activity.settings.liteVersion == 0) {
        		  if (20 <= activity.problemsStarted) {    		  
        			  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        		  } else {
        			  activity.problemSetSize =  20;
        		  }     		  
        	    } else {
        			  activity.showAlert("Information","Please upgrade to pro version to select more problems" ,2,false);    		  
        	    }
          }
          else if (rb.getText().equals("set of 25")) {
        	  if (activity.settings.liteVersion == 0) {
        		  if (25 <= activity.problemsStarted) {    		  
        			  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        		  } else {
        			  activity.problemSetSize =  25;
        		  }     		  
        	    } else {
        			  activity.showAlert("Information","Please upgrade to pro version to select more problems" ,2,false);  		  
        	    }
          }
          else if (rb.getText().equals("set of 30")) {
        	  if (activity.settings.liteVersion == 0) {
        		  if (30 <= activity.problemsStarted) {    		  
        			  activity.showAlert("Information","Cannot change problem set size at this stage" ,2,false);
        		  } else {
        			  activity.problemSetSize =  30;
        		  }     		  
        	    } else {
        			  activity.showAlert("Information","Please upgrade to pro version to select more problems" ,2,false);   		  
        	    }
          }
        // Posted with no delay after every branch, including refusals and upgrade messages, so
        // timerRunnable runs again whatever was chosen.
        activity.timerHandler.postDelayed(activity.timerRunnable, 0);
	}
}
