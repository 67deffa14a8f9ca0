/*
 * Animates the score view counting up to scoreLimit, adding the maxed note when the shown value
 * equals maxScore. Each run reposts itself after 1 ms, first in steps of 30 and then one by one
 * from previousCount.
 */
package course.labs.mathly;

final class CountUpScoreRunnable implements Runnable {

	final testActivity activity;

	CountUpScoreRunnable(testActivity a) {
		activity = a;
	}

	public final void run() {
		if (activity.countValue <= activity.scoreLimit) {
			activity.countText = Integer.toString(activity.countValue);
			if (activity.countValue == activity.maxScore) {
				activity.scoreView.setText(activity.countText + "\n(you maxed!!)");
			} 
			else{
				activity.scoreView.setText(activity.countText);
			}

			activity.previousCount = activity.countValue;
			// Example, with countValue starting at 0 and scoreLimit 70: it shows 0, 30 and 60,
			// then 90 fails the first test. Because 70 - 60 = 10 < 30, the tail shows 60 through
			// 70 and stops once previousCount reaches 71.
			activity.countValue += 30;
			activity.countHandler.postDelayed(this, 1);
		} else if ((activity.scoreLimit - activity.previousCount) < 30
				&& activity.previousCount <= activity.scoreLimit) {
			// count the last steps one by one up to the limit
			activity.countText = Integer.toString(activity.previousCount);
			if (activity.previousCount == activity.maxScore) {
				activity.scoreView.setText(activity.countText + "\n(you maxed!!)");
			} else {
				activity.scoreView.setText(activity.countText);
			}
			activity.previousCount += 1;
			activity.countHandler.postDelayed(this, 1);
		}

	}

}
