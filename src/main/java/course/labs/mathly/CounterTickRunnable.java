/*
 * Animates a score counter on counterView. Each tick shows a value, then reposts itself 1 ms later
 * on counterHandler, stepping by 20 while counterValue is within counterLimit. It then finishes
 * one by one from lastCounter, so the display lands exactly on the limit.
 */
package course.labs.mathly;

final class CounterTickRunnable implements Runnable {
    final testSubMultiDigitActivity activity;

    CounterTickRunnable(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.counterValue <= activity.counterLimit) {
            activity.counterText = Integer.toString(activity.counterValue);
            if (activity.counterValue == activity.maxValue) {
                activity.counterView.setText(activity.counterText + "\n(you maxed!!)");
            } else {
                activity.counterView.setText(activity.counterText);
            }
            // lastCounter records the last value shown, which the one-step phase below starts
            // from.
            activity.lastCounter = activity.counterValue;
            activity.counterValue += 20;
            activity.counterHandler.postDelayed(this, 1L);
        } else if (((activity.counterLimit - activity.lastCounter) < 20) &&
                (activity.lastCounter <= activity.counterLimit)) {
            // Fine phase: with counterLimit 45 and a start of 0, the coarse phase shows 0, 20 and
            // 40 and leaves lastCounter at 40. This phase then shows 40 to 45 and stops once
            // lastCounter reaches 46.
            activity.counterText = Integer.toString(activity.lastCounter);
            if (activity.lastCounter == activity.maxValue) {
                activity.counterView.setText(activity.counterText + "\n(you maxed!!)");
            } else {
                activity.counterView.setText(activity.counterText);
            }
            activity.lastCounter++;
            activity.counterHandler.postDelayed(this, 1L);
        }
    }
}
