/*
 * Click handler that opens testAddMultiDigitActivity in add mode 0, logging any exception under
 * tag SubAddActivity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubAddMultiDigitZeroListener implements View.OnClickListener {

	final SubAddActivity activity;

	SubAddMultiDigitZeroListener(SubAddActivity subAddActivity) {
		this.activity = subAddActivity;
	}
	@Override
	public void onClick(View v){
  	  	try{
  			final Intent intent = new Intent(activity, testAddMultiDigitActivity.class);
  			// Sets 0, unlike the sibling listeners' 1 and 2, though it starts the same activity
  			// with the same extra key.
  			activity.addMode = 0; //Multi Digit mode
  			intent.putExtra("addMode", activity.addMode);
  			activity.startActivity(intent);
  		}
  		catch (Exception error) { Log.e("SubAddActivity", error.toString()); }
    }
}
