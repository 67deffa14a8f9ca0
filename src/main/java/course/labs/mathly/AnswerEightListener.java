/*
 * Selects multiplication table 8 on the shared MathActivity, moving the red highlight from the
 * previous table's button to this one before redrawing the table.
 */
package course.labs.mathly;

import android.util.Log;
import android.view.View;
import android.widget.Button;

final class AnswerEightListener implements View.OnClickListener
{
  final MathActivity activity;
  final Button button;

  AnswerEightListener(MathActivity mathactivity, Button button1)
  {
    activity = mathactivity;
    button = button1;
  }

  @Override
public void onClick(View v){
	  try{
		  activity.tableNumber = 8;
		  // Runs before previousTableNumber is overwritten, so the earlier selection is restored
		  // rather than this one.
		  activity.restoreButton(activity.previousTableNumber);
		  button.setBackgroundColor(0xffff0000);
		  activity.previousTableNumber = activity.tableNumber;
		  activity.showMultiplicationTable();
	  }
	  catch (Exception error) { Log.e("MathActivity", error.toString()); }
  }
}
