package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubSubModeTwoClickListener implements
		View.OnClickListener {

	final subSubActivity activity;
	
	SubSubModeTwoClickListener(subSubActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		
		try {
			// Start the testSubMultiDigitActivity with the proper difficulty this
			// user selected
			Intent i = new Intent(activity, testSubMultiDigitActivity.class);
			// Difficulty 2 is kept on the activity too, and the same value goes into the "subMode"
			// extra.
			activity.subMode = 2;
					                   
			// pass the sub difficulty with Extras to the test activity
			i.putExtra("subMode", activity.subMode);
			activity.startActivity(i);
		} catch (Exception e) {

			Log.e("SubSubActivity", e.toString());
		}

	}
}
