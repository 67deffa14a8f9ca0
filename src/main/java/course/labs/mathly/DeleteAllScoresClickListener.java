package course.labs.mathly;

import android.util.Log;
import android.view.View;

final class DeleteAllScoresClickListener implements View.OnClickListener {

	final subScoreActivity activity;

	DeleteAllScoresClickListener(subScoreActivity a) {
		activity = a;
	}

	public final void onClick(View v) {

		try {

			// 4 and the trailing 0 follow the action and first stage that
			// DeleteScoresConfirmListener checks.
			final Integer mode = 4; // mode for delete below listener
			// We only want to get this dialog confirm and shut off if confirmed
			activity.showAlert("Alert","You are about to delete all your scores. Are you sure?", 
					mode, true, 0);
		} catch (Exception e) {

			Log.e("subScoreActivity", e.toString());
		}

	}
}
