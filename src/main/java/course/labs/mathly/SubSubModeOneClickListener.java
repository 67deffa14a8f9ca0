package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubSubModeOneClickListener implements
		View.OnClickListener {

	final subSubActivity activity;
	
	SubSubModeOneClickListener(subSubActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		
		try {
			// Start the testSubMultiDigitActivity with the proper difficulty this
			// user selected
			Intent i = new Intent(activity, testSubMultiDigitActivity.class);
			// Difficulty 1 is stored on the activity and passed as "subMode" to the multi-digit
			// subtraction test.
			activity.subMode = 1;

			// pass the sub difficulty with Extras to the test activity
			i.putExtra("subMode", activity.subMode);
			activity.startActivity(i);
		} catch (Exception e) {

			Log.e("SubSubActivity", e.toString());
		}

	}
}
