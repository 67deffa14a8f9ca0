/*
 * Opens testActivity with multMode 2, storing the mode on SubMainActivity and logging any
 * exception under tag SubMainActivity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubMainMultTestListener implements android.view.View.OnClickListener{

	final SubMainActivity activity;

	SubMainMultTestListener(SubMainActivity subMainActivity) {
		this.activity = subMainActivity;
	}

    @Override
    public void onClick(View v){
	  try{
		  	final Intent intent = new Intent(activity, testActivity.class);
			activity.multMode = 2; //Multiplication mode
			// Sent as the multMode extra; the mode listener sends 1 under the same key to
			// MathActivity.
			intent.putExtra("multMode", activity.multMode);
			activity.startActivity(intent);
		}
		catch (Exception error) { Log.e("SubMainActivity", error.toString()); }   
    }
}
