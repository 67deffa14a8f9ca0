package course.labs.mathly;

/**
 * Runnable class for increaing bar counter 
 */
final class CounterRunnable implements Runnable {
	final testAddMultiDigitActivity activity;
	CounterRunnable(testAddMultiDigitActivity activity) {
		this.activity = activity;
	}
	/**
	 * Counts up in steps of 20, reposting every 1 ms, then finishes in steps of 1. For example,
	 * finalScore 50 shows 0, 20, 40, 40, 41 … 50, then stops.
	 */
	@Override
	public final void run() {
		//display the progressbar counter if counter variable is less than the max bar size
		if (this.activity.counterValue.intValue() <= this.activity.finalScore)
		{
			//get the integer number in textview
			this.activity.counterText = Integer.toString(this.activity.counterValue.intValue());
			// The maxed note appears only on an exact match with scoreLimit.
			if (this.activity.counterValue.intValue() == this.activity.scoreLimit)
			{
				//add the display
				this.activity.counterView.setText(this.activity.counterText + "\n(you maxed!!)");
			}	
			else
			{
				//add the display
				this.activity.counterView.setText(this.activity.counterText);
			}
			// The last shown value, where the step-of-1 phase resumes.
			this.activity.lastCounterValue = this.activity.counterValue;
			//set the next counter value
			this.activity.counterValue += 20;
			//run again after some time this method
			this.activity.resultHandler.postDelayed(this, 1);
			
		}
		else//if the bar has reached the max value it should stop at that value
		{
			// Posting stops once lastCounterValue passes finalScore.
			if (this.activity.finalScore - this.activity.lastCounterValue < 20 && this.activity.lastCounterValue <= this.activity.finalScore)
			{
				//get the integer number in textview
				this.activity.counterText = Integer.toString(this.activity.lastCounterValue);
				// Catches a scoreLimit that the steps of 20 skipped over.
				if (this.activity.lastCounterValue == this.activity.scoreLimit)
				{
					//add the display
					this.activity.counterView.setText(this.activity.counterText + "\n(you maxed!!)");
				}	
				else
				{
					//add the display
					this.activity.counterView.setText(this.activity.counterText);
				}
				//set the next counter value
				this.activity.lastCounterValue++;
				//run again after some time this method
				this.activity.resultHandler.postDelayed(this, 1);
			}
		}//end if
	}//end of run
}//end of CounterRunnable
