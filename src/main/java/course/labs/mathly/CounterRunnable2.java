/*
 * Animates the score in pointsText up to finalScore, reposting itself on dialogHandler every
 * millisecond. It climbs by 100 through stepCount, then by 1 through shownCount, and marks a shown
 * value equal to maxScore as maxed.
 */
package course.labs.mathly;

final class CounterRunnable2 implements Runnable {
	final testDivLongActivity activity;

	CounterRunnable2(testDivLongActivity testDivLongActivity) {
		activity = testDivLongActivity;
	}

	@Override
	public final void run() {

		if (activity.stepCount <= activity.finalScore) {
			activity.scoreText = Integer.toString(activity.stepCount);

			if (activity.stepCount == activity.maxScore) {
				activity.pointsText.setText(activity.scoreText + "\n(you maxed!!)");
			} else {

				activity.pointsText.setText(activity.scoreText);
			}

			activity.shownCount = activity.stepCount;
			activity.stepCount += 100;
			activity.dialogHandler.postDelayed(this, 1);

		} else {

			// With finalScore 250 and stepCount starting at 0, it shows 0, 100 and 200, then 200
			// through 250 one by one, and stops at 251.
			if (activity.finalScore - activity.shownCount < 100 && activity.shownCount <= activity.finalScore) {

				activity.scoreText = Integer.toString(activity.shownCount);
				if (activity.shownCount == activity.maxScore) {
					activity.pointsText.setText(activity.scoreText + "\n(You maxed!!)");
				} else {
					activity.pointsText.setText(activity.scoreText);
				}
				activity.shownCount++;
				activity.dialogHandler.postDelayed(this, 1);
			}
		}

	}

}
