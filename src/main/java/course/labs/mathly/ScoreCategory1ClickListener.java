package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class ScoreCategory1ClickListener implements View.OnClickListener {

	final subScoreActivity activity;

	ScoreCategory1ClickListener(subScoreActivity a) {
		activity = a;
	}

	public final void onClick(View v) {

		try {
			// Start the scoreDisplay with the proper selection the
			// user made.
			Intent i = new Intent(activity, scoreDisplay.class);
			// Category 1 is stored on the activity first, so the field and the "scoreCategory"
			// extra always match.
			activity.scoreCategory = 1;

			// pass the score category with Extras to the next scoreDisplay
			i.putExtra("scoreCategory", activity.scoreCategory);
			activity.startActivity(i);
		} catch (Exception e) {

			Log.e("subScoreActivity", e.toString());
		}

	}
}
