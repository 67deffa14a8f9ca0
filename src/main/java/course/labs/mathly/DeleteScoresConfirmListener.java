/*
 * Handles the confirm button of score-screen alerts by action code, so that deleting scores takes
 * two confirmations. At a later stage it removes the current user's rows from both the score and
 * bestScore tables, closes the helper, and writes the reloaded point total into the points view.
 * Actions other than 3 and 4 do nothing. Exceptions raised during deletion are logged, not thrown.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

final class DeleteScoresConfirmListener implements
		DialogInterface.OnClickListener {

	final subScoreActivity activity;
	final Integer action;
	final int reconfirmStage;
	
	DeleteScoresConfirmListener(subScoreActivity a, Integer b, int c) {
		activity = a;
		action = b;
		reconfirmStage = c;
	}

	public final void onClick(DialogInterface dialog, int id) {
		
		// 3 goes back to the previous screen, 4 deletes all scores after a reconfirmation
		if (action == 3) {
			activity.onBackPressed();
		} else if (action == 4){
			if (reconfirmStage == 0) {
				// Reshows the alert with stage 1, so the next confirm of this action takes the
				// deletion branch instead of asking again.
				activity.showAlert("Alert", "About to delete all your scores. Reconfirm?",
						action, true, 1);
				} else {
					Integer mode = 6;
					try {
						if (mode != 6) {
							Intent i = new Intent(activity, scoreDisplay.class);
							i.putExtra("scoreCategory", mode);
							activity.startActivity(i);
						} else if (mode == 6) {
							// remove the user's scores and best scores, then refresh the points
							String user = activity.app.userId;
							activity.scoreDb = new ScoreDatabaseHelper(activity);
							activity.scoreDb.deleteByUser("score", user);
							activity.scoreDb.deleteByUser("bestScore", user);
							activity.scoreDb.close();
							Integer totalPoints = activity.loadScore();
							((TextView) activity.findViewById(R.id.points_disp_id)).setText("Total Mathly Points:\n" + totalPoints);
						}
					} catch (Exception e) {

						Log.e("subScoreActivity", e.toString());
					}
				}

		} 
		
	}
}
