/*
 * Self-reposting Runnable that animates the activity's score display toward finalScore. It posts
 * itself on scoreHandler every 1 ms and stops once neither branch matches. It reads and writes
 * scoreCounter, shownScore and scoreText on the activity, and appends "(you maxed!!)" whenever the
 * shown value equals maxScore.
 */
package course.labs.mathly;

final class CounterRunnable4
    implements Runnable
{
    final testMultTwoDigitActivity activity;

    CounterRunnable4(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void run()
    {
        // Counts the shown score up in steps of 100, then by 1 for the last stretch
        if (this.activity.scoreCounter.intValue() <= this.activity.finalScore)
        {
            this.activity.scoreText = Integer.toString(this.activity.scoreCounter.intValue());
            if (this.activity.scoreCounter.intValue() == this.activity.maxScore)
                this.activity.scoreView.setText(this.activity.scoreText + "\n(you maxed!!)");
            else
                this.activity.scoreView.setText(this.activity.scoreText);
            this.activity.shownScore = this.activity.scoreCounter;
            this.activity.scoreCounter = Integer.valueOf(100 + this.activity.scoreCounter.intValue());
            this.activity.scoreHandler.postDelayed(this, 1L);
            return;
        }
        // Second phase, reached once scoreCounter has passed finalScore. Example with scoreCounter
        // starting at 0 and finalScore 250: the first phase shows 0, 100 and 200. This phase then
        // shows 200, 201 and so on up to 250, and it stops when shownScore becomes 251.
        if ((this.activity.finalScore - this.activity.shownScore.intValue() < 100) && (this.activity.shownScore.intValue() <= this.activity.finalScore))
        {
            this.activity.scoreText = Integer.toString(this.activity.shownScore.intValue());
            if (this.activity.shownScore.intValue() == this.activity.maxScore)
                this.activity.scoreView.setText(this.activity.scoreText + "\n(you maxed!!)");
            else
                this.activity.scoreView.setText(this.activity.scoreText);
            this.activity.shownScore = Integer.valueOf(1 + this.activity.shownScore.intValue());
            this.activity.scoreHandler.postDelayed(this, 1L);
        }
    }
}
