/*
 * Self-reposting animation step that counts the score shown in pointsText up to finalScore,
 * reposting itself on scoreHandler every 1 ms until neither branch matches. It reads and writes
 * countValue, previousCount and pendingText on the activity, so the two Integers need values
 * before the first run.
 */
package course.labs.mathly;

final class CounterRunnable3 implements Runnable {

    final testDivSimpleActivity activity;

    CounterRunnable3(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    // Counts the shown score up in steps of 30, then by 1 until the final score is reached.
    @Override
    public final void run() {
        if (activity.countValue.intValue() <= activity.finalScore) {
            activity.pendingText = Integer.toString(activity.countValue
                    .intValue());
            if (activity.countValue.intValue() == activity.maxScore) {
                activity.pointsText.setText(activity.pendingText + "\n(you maxed!!)");
            } else {
                activity.pointsText.setText(activity.pendingText);
            }
            activity.previousCount = activity.countValue;
            activity.countValue = activity.countValue.intValue() + 30;
            activity.scoreHandler.postDelayed(this, 1);
        } else if (activity.finalScore - activity.previousCount.intValue() < 30
                && activity.previousCount.intValue() <= activity.finalScore) {
            // Example: countValue starts at 0 and finalScore is 100, so 0, 30, 60 and 90 are
            // shown. countValue then becomes 120, and this branch shows 90 again, then 91 through
            // 100. previousCount 101 then fails the second test and reposting stops.
            activity.pendingText = Integer.toString(activity.previousCount
                    .intValue());
            if (activity.previousCount.intValue() == activity.maxScore) {
                activity.pointsText.setText(activity.pendingText + "\n(you maxed!!)");
            } else {
                activity.pointsText.setText(activity.pendingText);
            }
            activity.previousCount = activity.previousCount.intValue() + 1;
            activity.scoreHandler.postDelayed(this, 1);
        }
    }

}
