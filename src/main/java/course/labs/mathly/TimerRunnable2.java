package course.labs.mathly;

import android.os.SystemClock;

final class TimerRunnable2 implements Runnable {

    final testDivSimpleActivity activity;

    TimerRunnable2(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.elapsedMillis = SystemClock.uptimeMillis() - testDivSimpleActivity.startTime;

        // pausedMillis is taken once, on the first tick after pauseStart is set, then pauseStart
        // is cleared.
        if (activity.pauseStart > 0) {
            activity.pausedMillis = activity.elapsedMillis - activity.pauseStart;
            activity.pauseStart = 0;
        }

        activity.totalMillis = activity.storedMillis + activity.elapsedMillis;
        // totalMillis 125432 gives 125 seconds, shown as "2:05", with milliseconds 432.
        testDivSimpleActivity.seconds = (int) (activity.totalMillis / 1000);
        testDivSimpleActivity.minutes = testDivSimpleActivity.seconds / 60;
        testDivSimpleActivity.seconds = testDivSimpleActivity.seconds % 60;
        testDivSimpleActivity.milliseconds = (int) (activity.totalMillis % 1000);
        activity.timerView.setText(testDivSimpleActivity.minutes + ":"
                + String.format("%02d", testDivSimpleActivity.seconds));
        // A 0 ms delay reposts at once, so this keeps running until it is removed from
        // timerHandler.
        testDivSimpleActivity.timerHandler.postDelayed(this, 0);
    }

}
