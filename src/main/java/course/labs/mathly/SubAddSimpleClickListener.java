/*
 * Opens testAddSimpleActivity with add mode -1, storing that mode on SubAddActivity and logging
 * any exception instead of letting it escape the click.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubAddSimpleClickListener implements android.view.View.OnClickListener
{
  final SubAddActivity subAddActivity;

  SubAddSimpleClickListener(SubAddActivity subaddactivity)
  {
    subAddActivity = subaddactivity;
  }

  @Override
  public void onClick(View v){
	  try{
			final Intent intent = new Intent(subAddActivity, testAddSimpleActivity.class);
			// The value -1 sets this path apart from the 0, 1 and 2 used by the multi-digit
			// listeners.
			subAddActivity.addMode = -1; //Addition mode
			intent.putExtra("addMode", subAddActivity.addMode);
			subAddActivity.startActivity(intent);
		}
		catch (Exception error) { Log.e("SubAddActivity", error.toString()); }  
  }
}
