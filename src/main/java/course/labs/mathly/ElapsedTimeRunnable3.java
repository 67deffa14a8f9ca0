package course.labs.mathly;

import android.os.SystemClock;

// Updates the elapsed time display and reposts itself on the handler
final class ElapsedTimeRunnable3 implements Runnable {
    final testSubMultiDigitActivity activity;

    ElapsedTimeRunnable3(testSubMultiDigitActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.now = SystemClock.uptimeMillis() - testSubMultiDigitActivity.startTime;

        // A pending pause is folded in once: its length is added to pausedDuration, then
        // pausedAt is reset to 0.
        if (activity.pausedAt > 0) {
            activity.pausedDuration += activity.now - activity.pausedAt;
            activity.pausedAt = 0;
        }

        activity.elapsed = activity.accumulated + activity.now - activity.pausedDuration;
        testSubMultiDigitActivity.seconds = (int) (activity.elapsed / 1000);
        testSubMultiDigitActivity.minutes = testSubMultiDigitActivity.seconds / 60;
        testSubMultiDigitActivity.seconds = testSubMultiDigitActivity.seconds % 60;
        // e.g. elapsed 125400 ms gives 2 minutes, 5 seconds and 400 millis, shown as "2:05".
        testSubMultiDigitActivity.millis = (int) (activity.elapsed % 1000);
        activity.timerView.setText("" + testSubMultiDigitActivity.minutes + ":" + String.format("%02d", testSubMultiDigitActivity.seconds));
        // Reposts 1 ms ahead, so the handler's other messages run between updates.
        testSubMultiDigitActivity.handler.postDelayed(this, 1L);
    }
}
