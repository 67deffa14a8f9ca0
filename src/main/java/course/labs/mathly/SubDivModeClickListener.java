package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubDivModeClickListener implements View.OnClickListener {

	final subDivActivity activity;
	
	SubDivModeClickListener(subDivActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		
		try {
			// Start the testDivLongActivity with the mode this
			// user selected
			Intent i = new Intent(activity, testDivLongActivity.class);
			// Division mode is fixed at 0, kept on the activity and sent to the test screen under
			// "divMode".
			activity.divMode = 0;

			// pass the division mode with Extras to the test activity
			i.putExtra("divMode", activity.divMode);
			activity.startActivity(i);
		} catch (Exception e) {

			Log.e("subDivActivity", e.toString());
		}

	}
}
