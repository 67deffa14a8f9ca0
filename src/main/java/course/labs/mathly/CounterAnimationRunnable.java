/*
 * Animates the score display up to activity.score by reposting itself on scoreHandler every
 * millisecond. It first steps countedScore by 20; once that passes score, it walks lastShownScore
 * up by 1 and stops posting when that passes score.
 */
package course.labs.mathly;

final class CounterAnimationRunnable implements Runnable {
	final testAddSimpleActivity activity;
	CounterAnimationRunnable(testAddSimpleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {

		// show increasing score but cap at the maximum		
		if (activity.countedScore <= activity.score) {
			activity.scoreText = Integer.toString(activity.countedScore);
			if (activity.countedScore == activity.maxScore) {
				activity.scoreView.setText(activity.scoreText + "\n(you maxed!!)");
			} else {
				activity.scoreView.setText(activity.scoreText);
			}
			activity.lastShownScore = activity.countedScore;
			// Example from countedScore 0 with score 45: shows 0, 20, 40, then countedScore 60
			// passes score, so the second branch shows 40 through 45 by ones and stops at
			// lastShownScore 46.
			activity.countedScore = activity.countedScore + 20;
			
			activity.scoreHandler.postDelayed(this, 1);
		// rolling slowly
		} else if ((activity.score - activity.lastShownScore) < 20 && activity.lastShownScore <= activity.score){
			activity.scoreText = Integer.toString(activity.lastShownScore);
			if (activity.lastShownScore == activity.maxScore) {
				activity.scoreView.setText(activity.scoreText + "\n(you maxed!!)");
			} else {
				activity.scoreView.setText(activity.scoreText);
			}
			activity.lastShownScore = activity.lastShownScore + 1;
			
			activity.scoreHandler.postDelayed(this, 1);			
		}	
	}
}
