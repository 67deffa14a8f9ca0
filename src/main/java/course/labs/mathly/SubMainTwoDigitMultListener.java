/*
 * Opens testMultTwoDigitActivity on click, logging any exception under tag SubMainActivity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubMainTwoDigitMultListener implements android.view.View.OnClickListener {

	final SubMainActivity activity;

	SubMainTwoDigitMultListener(SubMainActivity subMainActivity) {
		this.activity = subMainActivity;
	}

    @Override
    public void onClick(View v){
	  try{
			// Unlike the other SubMain listeners, this passes no mode extra and leaves multMode
			// unchanged.
			final Intent intent = new Intent(activity, testMultTwoDigitActivity.class);
			activity.startActivity(intent);
		}
		catch (Exception error) { Log.e("SubMainActivity", error.toString());}   
    }
}
