/*
 * Opens MathActivity with multMode 1, storing the mode on SubMainActivity and logging any
 * exception under tag SubMainActivity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubMainMultModeListener implements View.OnClickListener {

	final SubMainActivity activity;

	SubMainMultModeListener(SubMainActivity subMainActivity) {
		this.activity = subMainActivity;
	}
	
    @Override
    public void onClick(View v){
	  try{
		  	final Intent intent = new Intent(activity, MathActivity.class);
			activity.multMode = 1; //Multiplication mode
			// Sent as the multMode extra; SubMainMultTestListener uses the same key with 2 and a
			// different activity.
			intent.putExtra("multMode", activity.multMode);
			activity.startActivity(intent);
		}
		catch (Exception error) { Log.e("SubMainActivity", error.toString()); }  
    }
}
