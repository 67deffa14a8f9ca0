package course.labs.mathly;

import android.os.SystemClock;

final class TimerRunnable2 implements Runnable {

    final testDivSimpleActivity activity;

    TimerRunnable2(testDivSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.tickMillis = SystemClock.uptimeMillis() - testDivSimpleActivity.startTimeMillis;

        // pauseTick is taken once, on the first tick after lastTick is set, then lastTick is
        // cleared. It is taken off the clock, so time in help or settings is not counted.
        if (activity.lastTick > 0) {
            activity.pauseTick = activity.tickMillis - activity.lastTick;
            testDivSimpleActivity.startTimeMillis += activity.pauseTick;
            activity.tickMillis -= activity.pauseTick;
            activity.lastTick = 0;
        }

        activity.currentTick = activity.totalElapsed + activity.tickMillis;
        // currentTick 125432 gives 125 seconds, shown as "2:05", with milliseconds 432.
        testDivSimpleActivity.elapsedSeconds = (int) (activity.currentTick / 1000);
        testDivSimpleActivity.elapsedMinutes = testDivSimpleActivity.elapsedSeconds / 60;
        testDivSimpleActivity.elapsedSeconds = testDivSimpleActivity.elapsedSeconds % 60;
        testDivSimpleActivity.elapsedMillis = (int) (activity.currentTick % 1000);
        activity.timerText.setText(testDivSimpleActivity.elapsedMinutes + ":"
                + String.format("%02d", testDivSimpleActivity.elapsedSeconds));
        // Reposts every 10 ms, so this keeps running until it is removed from uiHandler.
        testDivSimpleActivity.uiHandler.postDelayed(this, 10);
    }

}
