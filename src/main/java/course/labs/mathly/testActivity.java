/*
 * Runs one timed round of one-digit multiplication. newProblem draws two factors, appendDigit
 * builds the typed answer, and checkAnswer scores each check and stores misses in problemRecords
 * until attemptCount reaches problemSetSize. recordScore then writes the round through
 * ScoreDatabaseHelper, showResultDialog shows the outcome, and the iterator form of showAlert
 * pages through the misses. The clock is driven by TimerUpdateRunnable on timerHandler; pauseTimer
 * stops it while help or settings are open. answer, pressedDigit, confirmFlag and the timer
 * results (minutes, seconds, millis, elapsedMillis, totalMillis) are only read in this class, so
 * whatever calls appendDigit, checkAnswer or the result code must have set them first.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * The simple multiplication test (multMode 2): a timed round of one-digit products answered on
 * the keypad, then the result with its points, saved under category "M" and type "1D".
 */
public class testActivity extends android.support.v7.app.AppCompatActivity {

	// AlertDialog variables
	AlertDialog resultDialog;
	/**
	 * Every dialog is kept in a field so onPause and onStop can dismiss whichever one is still
	 * showing before the window goes away.
	 */
	AlertDialog alertDialog;
	AlertDialog reportDialog;
	AlertDialog helpDialog;
	AlertDialog settingsDialog;

	GlobalClass settings;
	private FeedbackSpeaker speaker; // null when spoken feedback is off
	ScoreDatabaseHelper scoreHelper;
	Random random = new Random();

	private int firstFactor = 0; // number on top row
	private int secondFactor = 0; // number on middle row
	String answerText = ""; // digits entered
	int answer = 0; // 999999 stands for an empty answer
	int pressedDigit = 0;
	float volume = 0.5f;
	/**
	 * checkAnswer lets the 999999 empty answer through only when this is 1.
	 */
	int confirmFlag = 0;
	private int correctCount = 0;
	int attemptCount = 0;
	private int problemActive = 0; // 1 until the shown problem is counted
	/**
	 * Copied from settings.questionsPerRound in onCreate; the round ends when attemptCount reaches
	 * it.
	 */
	int problemSetSize = 0;
	int problemsStarted = 0;
	private int timeLimit = 0; // most score rows kept per user and type
	int helpCount = 0; // help page, 0 or 1
	/**
	 * The page shown last, which the help form of showAlert compares with helpCount to choose the
	 * slide direction.
	 */
	private int previousHelpCount = 0;
	/**
	 * Raw list of MathResultState, one per wrong check, in the order missed; REVIEW walks it with
	 * an iterator.
	 */
	LinkedList problemRecords = new LinkedList();

	// Timer: the runnable shows accumulatedMillis plus the time since startTime, less pauses
	Handler timerHandler = new Handler();
	Runnable timerRunnable = new TimerUpdateRunnable(this);
	TextView timerView;
	long startTime = 0;
	long elapsedMillis = 0;
	long pausedAt = 0;
	long pausedDuration = 0;
	long totalMillis = 0;
	long accumulatedMillis = 0;
	int minutes = 0;
	int seconds = 0;
	int millis = 0;

	// Count-up of the points in the result dialog: scoreLimit is the points earned, maxScore a
	// perfect round's
	Handler countHandler;
	/**
	 * Reset to 0 every time showResultDialog runs, so the count-up restarts whenever the dialog is
	 * rebuilt.
	 */
	int countValue = 0;
	int previousCount = 0;
	int scoreLimit = 0;
	int maxScore = 0;
	String countText = "";
	TextView scoreView;

	TextView topCell4;
	TextView middleCell4;
	TextView answerCell3;
	TextView answerCell4;
	TextView scoreText;
	ImageView smileyImage;
	TranslateAnimation happyAnimation;
	TranslateAnimation sadAnimation;

	/**
	 * Shows one missed problem from recordIter. The first call passes 0 and each NEXT the number
	 * shown, so the records read 1), 2), ...
	 */
	public final void showAlert(String title, String message, Integer count,
			Iterator recordIter) {

		// A new dialog replaces reportDialog on each call, so onPause and onStop dismiss only the
		// latest one.
		reportDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		// The empty Bundle is the fallback: once the iterator is exhausted, getInt gives 0 and
		// getString gives null, so the page reads "0 x 0" with answer null.
		Bundle problemParams = new Bundle();

		// count arrives boxed; a null would throw here on unboxing.
		count = count + 1;
		if (recordIter.hasNext()) {
			// The keys read below are displayed as the two factors (xVal, yVal), the correct
			// product (ansVal) and the given answer (zVal, read as a string).
			problemParams = ((MathResultState) recordIter.next()).toBundle();
		}

		View dialogLayout = getLayoutInflater().inflate(
				R.layout.custom_incorrect_report, null);
		reportDialog.setView(dialogLayout);

		((TextView) dialogLayout.findViewById(R.id.errorid_0)).setText(count + ")");
		((TextView) dialogLayout.findViewById(R.id.errorid_1)).setText("Problem given: "
				+ problemParams.getInt("xVal") + " x " + problemParams.getInt("yVal") + " = ?");
		((TextView) dialogLayout.findViewById(R.id.errorid_2)).setText("Correct answer: "
				+ problemParams.getInt("ansVal"));
		((TextView) dialogLayout.findViewById(R.id.errorid_3)).setText("Your answer   : "
				+ problemParams.getString("zVal"));

		reportDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new ClearRecordsFinishDialogListener(this));
		// NEXT receives the same iterator and the count already incremented, so the next page
		// carries on the numbering from here.
		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new RecordIteratorDialogListener(this, recordIter, count));
		reportDialog.show();

	}

	private void showResultDialog() {

		// Turn off the timer
		timerHandler.removeCallbacks(timerRunnable);

		resultDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_DARK).create();

		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_point_dialog, null);
		resultDialog.setView(dialogLayout);

		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.ctitleid);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.score_id);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.time_taken_id);
		scoreView = (TextView) dialogLayout.findViewById(R.id.points_1);

		// Set messages according to scores
		float scoreFraction = ((float) correctCount / (float) attemptCount) * 100;
		if (scoreFraction > 99.9) {
			tv1.setText("That's fabulous!!!");
		} else if (scoreFraction >= 95) {
			tv1.setText("Excellent!");
		} else if (scoreFraction >= 80) {
			tv1.setText("Good job");
		} else if (scoreFraction >= 60) {
			tv1.setText("Not bad");
		} else {
			tv1.setText("Keep trying...");
		}

		tv2.setText("Score : " + correctCount + " out of " + attemptCount);
		// The parts are printed unpadded; for example, 1 min 5 s 40 ms shows as "1 : 5 : 40".
		tv3.setText("Time  : " + minutes + " : " + seconds + " : " + millis);

		// Count the points up from 0
		countValue = 0;
		previousCount = 0;
		countHandler = new Handler();
		// The runnable is posted at once; on the checkAnswer path recordScore has already set
		// scoreLimit and maxScore, while onResume reuses the values left from that call.
		countHandler.post(new CountUpScoreRunnable(this));

		// REVIEW is offered only when at least one problem was missed.
		if (correctCount < attemptCount) {
			resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW",
					new ShowProblemRecordDialogListener(this));
		}
		resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
				new FinishActivityDialogListener(this));

		// Outside taps are ignored, and key events go to KeyBlockDialogListener.
		resultDialog.setOnKeyListener(new KeyBlockDialogListener(this));
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();

	}

	public final void showAlert(String title, String message) {

		// This method only pauses the clock; restarting it is left to the dialog's button
		// listeners. The title and message it receives are not displayed.
		pauseTimer();

		helpDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_help_alert_dialog,
				null);
		helpDialog.setView(dialogLayout);

		// Page 0 shows how to answer, page 1 how to change the problem-set size
		ImageView iv1 = (ImageView) dialogLayout.findViewById(R.id.cbodyimageid);
		if (helpCount == 0) {
			iv1.setImageResource(R.drawable.simple_mult_01);
		} else {
			iv1.setImageResource(R.drawable.problem_set_selection_01);
		}

		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS",
				new HelpDecrementDialogListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new ResetAndRestartDialogListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new HelpIncrementDialogListener(this));

		// Moving forward or staying on a page uses dialog_animation, moving back dialog_animationR.
		if (previousHelpCount <= helpCount) {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}
		// Saving the page after the animation is chosen gives the next call its comparison; for
		// example, going from page 1 back to 0 picks dialog_animationR.
		previousHelpCount = helpCount;
		helpDialog.show();

	}

	public final void showAlert(String title, String message,
			Integer iconNumber, boolean setCancel) {

		alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		// An empty title falls back to "Alert", but ConfirmSubmitDialogListener still receives the
		// title exactly as passed, even if empty.
		String dialogTitle = "Alert";
		if (!title.isEmpty()) {
			dialogTitle = title;
		}

		alertDialog.setTitle(dialogTitle);
		// The boxed iconNumber unboxes for ==; 0 or any value other than 1 to 3 leaves the dialog
		// without an icon, and null throws.
		if (iconNumber == 1) {
			alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconNumber == 2) {
			alertDialog.setIcon(R.mipmap.ic_info);
		} else if (iconNumber == 3) {
			alertDialog.setIcon(R.mipmap.ic_alert);
		}

		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new ConfirmSubmitDialogListener(this, title));
		// Without setCancel only OK is offered, as in appendDigit's too-many-digits alert.
		if (setCancel) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
					new ResetFlagDialogListener(this));
		}

		alertDialog.show();
		// The message view exists only after show().
		TextView tView = (TextView) alertDialog.findViewById(android.R.id.message);
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(Color.RED);

	}

	// Stops the clock. pausedAt holds the time shown, so the next run leaves the pause out.
	private void pauseTimer() {
		// For example, elapsedMillis 12000 with 2000 ms already paused stores pausedAt 10000.
		pausedAt = elapsedMillis - pausedDuration;
		timerHandler.removeCallbacks(timerRunnable);
	}

	// Keeps the time shown so far and starts a new segment from it
	public final void resetTimer() {
		// totalMillis carries into accumulatedMillis and the pause bookkeeping is zeroed; onCreate
		// calls this before startTimer, so a first launch begins from whatever totalMillis holds,
		// 0 by default.
		accumulatedMillis = totalMillis;
		pausedAt = 0;
		pausedDuration = 0;
	}

	public final void startTimer() {
		// uptimeMillis does not advance during deep sleep, so time with the device asleep is not
		// counted.
		startTime = SystemClock.uptimeMillis();
	}

	private void newProblem() {

		// Factors run from 1 to 9
		firstFactor = random.nextInt(9) + 1;
		secondFactor = random.nextInt(9) + 1;
		topCell4.setText(String.valueOf(firstFactor));
		middleCell4.setText(String.valueOf(secondFactor));
		refreshDisplay();

		// problemActive is set last, so the next checkAnswer counts this problem exactly once.
		problemsStarted = problemsStarted + 1;
		problemActive = 1;

	}

	// Clears the answer
	public final void refreshDisplay() {
		answerText = "";
		answerCell3.setText("");
		answerCell4.setText("");
	}

	/**
	 * Adds pressedDigit to the answer, shown right-aligned in the two answer cells. A product of
	 * two factors below 10 has at most two digits, so a third is refused.
	 */
	public final void appendDigit() {

		if (answerText.length() >= 2) {
			// The digit is dropped and only OK is offered, so answerText stays at two characters.
			showAlert("Alert",
					"Your answer cannot be this BIG!. Check again.", 3, false);
			return;
		}

		answerText = answerText + pressedDigit;
		// For example, typing 5 then 6: the first call shows "" and "5", the second "5" and "6",
		// with tens in cell 3 and units in cell 4.
		answerCell3.setText(answerText.length() == 2 ? answerText.substring(0, 1) : "");
		answerCell4.setText(answerText.substring(answerText.length() - 1));

	}

	public final void checkAnswer() {

		// An empty answer is checked only once the user has confirmed it.
		if ((answer == 999999) && (confirmFlag != 1)) {
			return;
		}

		// problemActive keeps one problem from being counted twice.
		if (problemActive == 1) {
			// problemActive goes back to 0 below and returns to 1 only through newProblem, so
			// after the last problem a further check changes no count.
			attemptCount = attemptCount + 1;
		}

		// Products never exceed 81, so a confirmed 999999 empty answer always falls into the wrong
		// branch and is recorded as a miss.
		if (answer == firstFactor * secondFactor) {

			if (problemActive == 1) {
				correctCount = correctCount + 1;
			}

			scoreText.setText("Score: " + correctCount + " out of " + attemptCount);
			smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
			smileyImage.startAnimation(happyAnimation);

			// Say "correct" if TTS is turned on
			if (speaker != null) {
				// The argument selects the cue: 0 after a right answer, 1 after a wrong one.
				speaker.speakFeedback(0);
				speaker.pause();
			}

		} else {

			scoreText.setText("Score: " + correctCount + " out of " + attemptCount);
			smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
			smileyImage.startAnimation(sadAnimation);

			// Record the missed problem
			MathResultState missedState = new MathResultState();
			// Holds the factors, the answer as given and the correct product; the records stay in
			// the order missed, which is the order REVIEW shows them.
			missedState.setValues(firstFactor, secondFactor, answer, firstFactor * secondFactor);
			problemRecords.add(missedState);

			// Say "incorrect" if TTS is turned on
			if (speaker != null) {
				speaker.speakFeedback(1);
				speaker.pause();
			}

		}

		// Cleared before either path, so this problem is never counted again, whether the round
		// ends or newProblem sets up a new one.
		problemActive = 0;

		// Finish the round or load a new problem
		if (attemptCount >= problemSetSize) {
			recordScore();
			showResultDialog();
		} else {
			newProblem();
		}

	}

	private void recordScore() {

		// Open the database
		scoreHelper = new ScoreDatabaseHelper(this);
		// The tables are created before any count, insert or query below, as
		// MainActivity.refreshUserData also does.
		scoreHelper.createTables();

		String userId = settings.userId;

		// Stored as "m:s:ms" without padding, as the other test screens do
		String elapsedTime = minutes + ":" + seconds + ":" + millis;
		// For example, 1 min 5 s 40 ms gives (60 + 5) * 1000 + 40 = 65040, the form that is
		// compared with stored best times below.
		int elapsedTimeMillis = (minutes * 60 + seconds) * 1000 + millis;

		// For example, 8 correct of 10 attempts gives 80.
		Integer percentScore = Math.round(((float) correctCount / attemptCount) * 100);

		// Time score: the seconds taken, scaled to 5 problems and by 1.5 for one-digit products
		float problemFactor = 1.5f * problemSetSize / 5;
		// For example, 10 problems give problemFactor 1.5 * 10 / 5 = 3.0, and 1 min 5 s 400 ms
		// gives (65 + 0) / 3.0 = 21.67, rounded to 22.
		Integer timeScore = Math.round((minutes * 60 + seconds
				+ Math.round(millis / 1000f)) / problemFactor);
		Integer bucketScore = settings.roundToBucket(timeScore);

		// Points earned, and a perfect round's: all right within the first bucket
		int benchScore = settings.getTimeLimit("M", "1D");
		// When percentScore is 100 and bucketScore equals bucket15, this reduces to benchScore *
		// problemSetSize / 5, which is maxScore; 80 percent at that bucket yields 80 percent of
		// it.
		scoreLimit = Math.round(percentScore * benchScore * settings.bucket15 * 1.0F
				/ (bucketScore * 100 * 1.0F) * (problemSetSize / 5f));
		// For example, benchScore 100 with 10 problems gives 200.
		maxScore = Math.round(benchScore * problemSetSize / 5f);

		// Keep at most timeLimit score rows: drop the oldest before adding
		if (scoreHelper.countByCategoryType("score", "M", "1D", 0, userId) >= timeLimit) {
			scoreHelper.deleteOldest("score", "M", "1D", userId);
		}
		scoreHelper.insertScore("score", userId, "M", "1D", correctCount,
				attemptCount, elapsedTime, scoreLimit);
		Toast.makeText(getApplicationContext(), "Score recorded", Toast.LENGTH_SHORT).show();

		// One best score per round size: a higher score, or the same score in less time,
		// replaces it.
		int bestScoreCount = scoreHelper.countByCategoryType("bestScore", "M", "1D",
				attemptCount, userId);
		// Two cases are handled: no row yet (insert) and exactly one row (compare, then maybe
		// update); with two or more rows neither branch runs.
		if (bestScoreCount <= 0) {
			scoreHelper.insertScore("bestScore", userId, "M", "1D", correctCount,
					attemptCount, elapsedTime, scoreLimit);
		} else if (bestScoreCount <= 1) {
			ArrayList<ArrayList<String>> bestRows = scoreHelper.queryScoreRows("bestScore",
					"M", "1D", attemptCount, userId);
			for (ArrayList<String> row : bestRows) {
				// Columns: 0 id, 2 correct count, 4 time
				int bestCorrect = Integer.parseInt(row.get(2));
				String[] timeField = row.get(4).split(":");
				int bestTimeMillis = (Integer.parseInt(timeField[0]) * 60
						+ Integer.parseInt(timeField[1])) * 1000 + Integer.parseInt(timeField[2]);
				// For example, a stored 9 correct in 1:10:0 (70000 ms) is replaced by 9 correct in
				// 1:5:40 (65040 ms), but never by 8 correct in any time.
				if (bestCorrect < correctCount
						|| (bestCorrect == correctCount && elapsedTimeMillis < bestTimeMillis)) {
					// The row keeps its id from column 0, and this round's values are written over
					// it.
					scoreHelper.updateScore("bestScore", Integer.valueOf(row.get(0)), "M", "1D",
							correctCount, attemptCount, elapsedTime, scoreLimit, userId);
				}
			}
		}

		// A new helper is opened for each recorded round and closed here, after every insert and
		// update.
		scoreHelper.close();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mult_calc_page);

		settings = (GlobalClass) getApplicationContext();
		// Both limits are read once, at creation.
		problemSetSize = settings.questionsPerRound;
		timeLimit = settings.maxScoreRows;

		// Spoken feedback is on only when a session exists at creation time.
		speaker = GlobalClass.getSession();

		topCell4 = (TextView) findViewById(R.id.r1c4);
		middleCell4 = (TextView) findViewById(R.id.r2c4);
		answerCell3 = (TextView) findViewById(R.id.r3c3);
		answerCell4 = (TextView) findViewById(R.id.r3c4);
		scoreText = (TextView) findViewById(R.id.score);
		timerView = (TextView) findViewById(R.id.timerValue);
		smileyImage = (ImageView) findViewById(R.id.imageView1);

		int[] location = new int[2];
		// TranslateAnimation values are offsets from the view's own position, and before layout
		// this location is normally (0, 0), giving a shake of plus or minus 10 px.
		smileyImage.getLocationOnScreen(location);
		// Happy shake sideways, sad shake up and down
		happyAnimation = new TranslateAnimation(location[0] - 10,
				location[0] + 10, location[1], location[1]);
		happyAnimation.setDuration(500);
		// The animation makes 51 passes of 500 ms, about 25.5 s in all, unless the next
		// startAnimation replaces it; fillAfter keeps the final position.
		happyAnimation.setRepeatCount(50);
		happyAnimation.setRepeatMode(Animation.REVERSE);
		happyAnimation.setInterpolator(new BounceInterpolator());
		happyAnimation.setFillAfter(true);

		sadAnimation = new TranslateAnimation(location[0], location[0],
				location[1] - 10, location[1] + 10);
		sadAnimation.setDuration(500);
		sadAnimation.setRepeatCount(50);
		sadAnimation.setRepeatMode(Animation.REVERSE);
		sadAnimation.setFillAfter(true);

		// Set the activity action bar title
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.show();
		actionBar.setTitle("Simple Multiplication");

		// The first problem is on screen and ready to be counted before the clock starts.
		newProblem();

		// Start the timer
		resetTimer();
		startTimer();
		// resetTimer must come before startTimer, and posting with no delay updates the timer view
		// at once.
		timerHandler.postDelayed(timerRunnable, 0);

		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		findViewById(R.id.b0).setOnClickListener(new SoundAnswerButton0ClickListener(this, audioManager));
		findViewById(R.id.b1).setOnClickListener(new SoundAnswerButton1ClickListener(this, audioManager));
		findViewById(R.id.b2).setOnClickListener(new SoundAnswerButton2ClickListener(this, audioManager));
		findViewById(R.id.b3).setOnClickListener(new SoundAnswerButton3ClickListener(this, audioManager));
		findViewById(R.id.b4).setOnClickListener(new SoundAnswerButton4ClickListener(this, audioManager));
		findViewById(R.id.b5).setOnClickListener(new SoundAnswerButton5ClickListener(this, audioManager));
		findViewById(R.id.b6).setOnClickListener(new SoundAnswerButton6ClickListener(this, audioManager));
		findViewById(R.id.b7).setOnClickListener(new TestActivityClickListener(this, audioManager));
		findViewById(R.id.b8).setOnClickListener(new SoundAnswerButton8ClickListener(this, audioManager));
		findViewById(R.id.b9).setOnClickListener(new SoundAnswerButton9ClickListener(this, audioManager));
		findViewById(R.id.bClear).setOnClickListener(new SoundThenDisplayClickListener(this, audioManager));
		findViewById(R.id.bCheck).setOnClickListener(new SubmitAnswerClickListener(this, audioManager));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_calc_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_setting:

			// The clock stays paused while settings are open; DONE's listener gets the radio group
			// and the layout to read the chosen size.
			pauseTimer();

			settingsDialog = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT).create();
			View dialogLayout = getLayoutInflater().inflate(
					R.layout.custom_setting_alert_dialog, null);
			settingsDialog.setView(dialogLayout);

			RadioGroup rb = (RadioGroup) dialogLayout.findViewById(R.id.radioSelId);
			settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
					new SetProblemSizeDialogListener(this, rb, dialogLayout));

			settingsDialog.setOnKeyListener(new KeyBlockDialogListener2(this));
			settingsDialog.setCanceledOnTouchOutside(false);
			settingsDialog.show();
			return true;

		case R.id.action_help:
			// The help page shown comes from helpCount; the title and message built here are not
			// displayed.
			showAlert("Tips:", "Help screen: " + String.valueOf(helpCount));
			return true;

		case android.R.id.home:
			// navigateUpFromSameTask opens the manifest's parent activity rather than whichever
			// screen is below this one.
			finish();
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {

		super.onPause();

		// onResume reopens only the result dialog.
		if (resultDialog != null) {
			resultDialog.dismiss();
		}
		if (reportDialog != null) {
			reportDialog.dismiss();
		}
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (helpDialog != null) {
			helpDialog.dismiss();
		}
		if (settingsDialog != null) {
			settingsDialog.dismiss();
		}

	}

	@Override
	public void onResume() {

		super.onResume();

		// A finished round shows its result dialog again after returning.
		if (attemptCount >= problemSetSize) {
			// attemptCount starts at 0, so this fires only when the round is finished or
			// problemSetSize is 0; the dialog is rebuilt and the count-up restarts, but nothing is
			// recorded again.
			showResultDialog();
		}

	}

	@Override
	public void onStop() {

		super.onStop();

		// Repeats onPause's dismissals; dismissing a dialog that is not showing has no effect.
		if (resultDialog != null) {
			resultDialog.dismiss();
		}
		if (reportDialog != null) {
			reportDialog.dismiss();
		}
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (helpDialog != null) {
			helpDialog.dismiss();
		}
		if (settingsDialog != null) {
			settingsDialog.dismiss();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable stops the timer from updating the views of a destroyed
		// activity.
		timerHandler.removeCallbacks(timerRunnable);
	}
}
