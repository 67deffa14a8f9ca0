/*
 * Runs one round of one-digit addition problems. newProblem draws and shows two operands, and the
 * keypad listener objects built with this activity in onCreate reach appendDigit,
 * handleActionButton and submitAnswer. submitAnswer judges each answer, keeps misses in
 * problemRecords, and either loads the next problem or, once problemSetSize problems are counted,
 * calls recordScore and then showResultDialog. A Handler posts timerRunnable for the clock, and
 * each dialog that interrupts play stops it after saving totalTime in pausedAt. The result dialog
 * counts its points up with counterRunnable and can lead to showProblemRecord, which steps through
 * the missed problems one NEXT press at a time.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Simple addition (addMode -1): one-digit operands, the answer typed left to right on the keypad.
 */
public class testAddSimpleActivity extends android.support.v7.app.AppCompatActivity {

	// AlertDialog variables
	AlertDialog resultDialog;
	/**
	 * Each dialog is kept in a field so onPause can dismiss whichever ones have been created; a
	 * field stays null until its dialog is first built.
	 */
	AlertDialog alertDialog;
	AlertDialog reportDialog;
	AlertDialog helpDialog;
	AlertDialog settingsDialog;

	// The help page position is static, like the other test screens'.
	static int helpScreen = 0;
	/**
	 * Page shown by the previous showTip call; comparing it with helpScreen picks the slide
	 * direction of the help dialog.
	 */
	static int previousHelpScreen = 0;

	/**
	 * 1 when onCreate found a FeedbackSpeaker session; submitAnswer speaks feedback only then.
	 */
	private int speakerEnabled = 0;
	private int firstOperand = 0; // number on top row
	private int secondOperand = 0; // number on middle row
	int answer = 0; // user's answer, 999999 when blank
	String answerText = "";
	int pressedDigit = 0;
	private int correctCount = 0;
	int currentProblem = 0;
	/**
	 * 1 from newProblem until the next submitAnswer. After the last problem of a round it stays 0,
	 * so another check press does not raise currentProblem or correctCount again.
	 */
	private int problemActive = 0;
	int problemSetSize = 0;
	/**
	 * Holds appSettings.maxScoreRows; recordScore uses it as the most "score" rows kept for this
	 * level and type, not as a time.
	 */
	private int timeLimit = 0;
	/**
	 * With these bounds each operand is random.nextInt(9) + 1, so 1 to 9, and a sum runs from 2 to
	 * 18.
	 */
	private int minOneDigit = 1;
	private int maxOneDigit = 9;
	/**
	 * When 1, submitAnswer goes on even with a blank answer (999999).
	 */
	int confirmFlag = 0;
	int score = 0;
	/**
	 * recordScore sets score to the points earned and maxScore to the points of a perfect round.
	 */
	int maxScore = 1;

	TextView topCell;
	TextView middleCell;
	TextView answerCell;
	TextView scoreLine;
	TextView timerView;
	ImageView smileyImage;
	TranslateAnimation happyAnimation;
	TranslateAnimation sadAnimation;
	GlobalClass appSettings;
	private FeedbackSpeaker feedbackSpeaker;
	/**
	 * showResultDialog resets both to 0 before posting counterRunnable, so each showing of the
	 * dialog counts from zero.
	 */
	int countedScore = 0;
	int lastShownScore = 0;
	String scoreText = "";
	/**
	 * One MathResultState per missed problem, in the order they were missed; REVIEW steps through
	 * it with a single iterator.
	 */
	LinkedList problemRecords = new LinkedList();
	TextView scoreView;
	ScoreDatabaseHelper scoreHelper;
	Random random = new Random();
	long startTime = 0; // start time for timer
	Handler timerHandler = new Handler();
	long elapsedTime = 0; // Elapsed time for current session
	long savedTime = 0; // Accumulative elapsed time session
	long totalTime = 0;
	/**
	 * pausedAt takes totalTime each time a dialog stops the timer.
	 */
	long pausedAt = 0;
	long pausedDuration = 0;
	int minutes = 0;
	int seconds = 0;
	int millis = 0;
	Handler scoreHandler;

	float soundVolume = 0.5f;

	/**
	 * Posted on scoreHandler by showResultDialog to count the shown points up.
	 */
	private Runnable counterRunnable = new CounterAnimationRunnable(this);

	/**
	 * Posted in onCreate and removed when a dialog interrupts play, when the round ends, and in
	 * onDestroy.
	 */
	Runnable timerRunnable = new ElapsedTimeRunnable2(this);

	/**
	 * Shows one missed problem from recordIter. NEXT passes the same iterator and the raised
	 * count, so each press advances one record.
	 */
	public final void showProblemRecord(String title, String message,
			Integer count, Iterator recordIter) {

		// Make sure the timer is paused
		pausedAt = totalTime;
		timerHandler.removeCallbacks(timerRunnable);

		reportDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		Bundle problemParams = new Bundle();

		// Get the problem from the linked list
		count = count + 1;
		// count is raised before it is shown, so a caller passing 0 labels the first record "1)"
		// and NEXT then passes 1 for "2)". When the iterator is exhausted, problemParams stays an
		// empty Bundle, so the operands and sum read 0 and the answer reads null.
		if (recordIter.hasNext()) {
			MathResultState problemState = (MathResultState) recordIter.next();
			problemParams = problemState.toBundle();
		}

		// Custom dialog
		LayoutInflater inflater = getLayoutInflater();
		// The report layout is inflated with a null parent because the dialog hosts it through
		// setView.
		View dialogLayout = inflater.inflate(
				R.layout.custom_incorrect_report, null);
		reportDialog.setView(dialogLayout);

		// Set view contents
		TextView tv0 = (TextView) dialogLayout.findViewById(R.id.errorid_0);
		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.errorid_1);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.errorid_2);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.errorid_3);

		tv0.setText(count + ")");
		tv1.setText("Problem given: " + problemParams.getInt("xVal") + " + "
				+ problemParams.getInt("yVal") + " = ?");
		tv2.setText("Correct answer: " + problemParams.getInt("ansVal"));
		tv3.setText("Your answer   : " + problemParams.getString("zVal"));

		tv0.setGravity(Gravity.LEFT);
		tv1.setGravity(Gravity.CENTER);
		tv2.setGravity(Gravity.CENTER);
		tv3.setGravity(Gravity.CENTER);

		reportDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new ClearRecordsAndFinishListener(this));

		// NEXT gets the same iterator and the raised count, so the next dialog shows the following
		// record with the next number.
		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new NextProblemRecordListener(this, recordIter, count));
		reportDialog.show();

	}

	/**
	 * Ends the timed session by adding elapsedTime to savedTime, stops the clock, and builds the
	 * round summary: a message chosen from the percent correct, the score and time, a point
	 * count-up and DONE.
	 */
	private void showResultDialog()
	{

		// Close out timing session
		savedTime += elapsedTime;

		// Turn off the timer
		timerHandler.removeCallbacks(timerRunnable);

		resultDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_DARK).create();

		// Custom dialog
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.custom_point_dialog, null);
		resultDialog.setView(dialogLayout);

		// Set view contents
		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.ctitleid);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.score_id);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.time_taken_id);
		scoreView = (TextView) dialogLayout.findViewById(R.id.points_1);

		// Set messages according to scores
		float scoreFraction = ((float) correctCount / (float) currentProblem) * 100;
		// The percent picks the message: 5 of 5 gives 100 and "That's fabulous!!!", 19 of 20 gives
		// 95 and "Excellent!", 4 of 5 gives 80 and "Good job", 3 of 5 gives 60 and "Not bad", and
		// 2 of 5 gives 40 and "Keep trying...".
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

		tv2.setText("Score : " + correctCount + " out of " + currentProblem);
		// The parts are not padded, so 1 minute, 5 seconds and 300 ms read "1 : 5 : 300".
		tv3.setText("Time  : " + minutes + " : " + seconds + " : " + millis);

		tv1.setGravity(Gravity.LEFT);
		tv2.setGravity(Gravity.CENTER);
		tv3.setGravity(Gravity.CENTER);
		scoreView.setGravity(Gravity.CENTER);

		// The points count up from 0 each time the dialog is shown.
		scoreHandler = new Handler();
		countedScore = 0;
		lastShownScore = 0;
		// A new Handler is made for every showing, and counterRunnable starts from the counters
		// zeroed just above.
		scoreHandler.post(counterRunnable);
		// REVIEW is offered only when at least one problem was missed.
		if (correctCount < currentProblem) {
			resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW",
					new ProblemRecordDialogListener(this));
		}
		resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
				new FinishActivityListener(this));

		resultDialog.setOnKeyListener(new DialogKeyBlockListener(this));
		// Outside touches do not close the result dialog.
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();

	}

	/**
	 * Opens help page helpScreen after stopping the clock. PREVIOUS goes to HelpTipsListener, NEXT
	 * to HelpTipsIncrementListener and GOT IT to RestartTimerListener. Only pages 0 and 1 set an
	 * image; any other value keeps the layout's own image.
	 */
	public final void showTip(String title, String message) {

		// Make sure the timer is paused
		pausedAt = totalTime;
		timerHandler.removeCallbacks(timerRunnable);

		helpDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		// Custom dialog
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.custom_help_alert_dialog,
				null);
		helpDialog.setView(dialogLayout);

		// Set view contents
		ImageView iv1 = (ImageView) dialogLayout.findViewById(R.id.cbodyimageid);
		if (helpScreen == 0) {
			iv1.setImageResource(R.drawable.simple_add_01);
		} else if (helpScreen == 1) {
			iv1.setImageResource(R.drawable.problem_set_selection_01);
		}

		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS",
				new HelpTipsListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new RestartTimerListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new HelpTipsIncrementListener(this));

		// Moving forward or staying on a page uses dialog_animation. Moving back uses
		// dialog_animationR.
		if (previousHelpScreen <= helpScreen) {
			// windowAnimations is set before show(), which is when the window takes its enter
			// animation.
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}

		// Stored after the comparison, so the next call compares against the page shown now.
		previousHelpScreen = helpScreen;
		helpDialog.show();

	}

	// The timer runnable picks up the pause itself through pausedAt, so nothing static is left
	// to reset.
	static void resetTimeManager() {
	}

	static void startTimeManager() {
	}

	/**
	 * Draws two operands from 1 to 9, shows them and marks the problem active.
	 */
	private void newProblem() {

		// Clearing first means a new problem never starts with the previous answer in the box.
		handleActionButton();

		firstOperand = random.nextInt(maxOneDigit - minOneDigit + 1)
				+ minOneDigit;
		secondOperand = random.nextInt(maxOneDigit - minOneDigit + 1)
				+ minOneDigit;

		topCell.setText(String.valueOf(firstOperand));
		middleCell.setText(String.valueOf(secondOperand));

		// Activate the problem
		problemActive = 1;

	}

	/**
	 * Stores the round in the "score" table under level "A" and type "1D", keeping at most
	 * timeLimit rows, and in "bestScore" when it beats the stored best for the same round size.
	 * The points scale the percent correct by the getTimeLimit value and by bucket15 over the time
	 * bucket. For example, with 10 problems, all correct and a time bucket equal to bucket15,
	 * score equals maxScore, which is that value times 2.
	 */
	private void recordScore() {

		// Open the database
		scoreHelper = new ScoreDatabaseHelper(this);
		scoreHelper.createTables();

		// Simple addition is the first page of the addition scores
		String userId = appSettings.userId;
		String typeChar = "1D";
		String levelChar = "A";
		// problemFactor becomes problemSetSize / 5 below, so a 10-problem round gives 2 and the
		// time is judged per group of 5 problems.
		float problemFactor = 1;

		// Set values for writing to database
		Integer correctScoreInt = correctCount;
		Integer attemptCountInt = currentProblem;

		// Elapsed time is stored as "m:s:ms" without padding, e.g. "1:5:300".
		String elapsedTimeText = String.valueOf(minutes) + ":"
				+ String.valueOf(seconds) + ":" + String.valueOf(millis);

		// Compute the percent score
		Integer percentScoreInt = Math
				.round((((float) correctCount / (float) currentProblem) * 100));

		// Scale the factor by the number of questions per round
		problemFactor = problemFactor * problemSetSize / 5;

		// Compute the rounded time score value
		Integer roundedTimeScoreInt = Math
				.round(((float) (minutes * 60 + seconds
						+ Math.round((float) millis / 1000)) / problemFactor));

		// Round the time score into a bucket
		Integer bucketScoreInt = appSettings.roundToBucket(roundedTimeScoreInt);

		// Compute the earned points
		int benchScoreInt = appSettings.getTimeLimit(levelChar, typeChar);
		// The time score above rounds the milliseconds to whole seconds: 1 minute, 5 seconds and
		// 600 ms is 60 + 5 + 1 = 66, and with a factor of 2 that gives 33 before roundToBucket.
		// The percent is rounded the same way, so 7 of 10 gives 70; score is percent ×
		// getTimeLimit value × bucket15 / (bucket × 100) × problemSetSize / 5, rounded.
		score = Math.round(percentScoreInt * benchScoreInt
				* appSettings.bucket15 * 1.0F / (bucketScoreInt * 100 * 1.0F)
				* ((float) problemSetSize / 5));
		// maxScore is the perfect-round amount
		maxScore = Math.round(benchScoreInt * problemSetSize / (float) 5);

		// Once this level, type and userId hold timeLimit rows or more, the oldest row is
		// removed before the insert.
		if (scoreHelper.countByCategoryType("score", levelChar, typeChar,
				0, userId) >= timeLimit) {
			// Delete the oldest
			scoreHelper.deleteOldest("score", levelChar, typeChar, userId);
		}
		scoreHelper.insertScore("score", userId, levelChar, typeChar,
				correctScoreInt, attemptCountInt, elapsedTimeText, score);
		Toast.makeText(this.getApplicationContext(), "Score recorded",
				Toast.LENGTH_SHORT).show();

		// Add the problem set record to the table (if not there already) or
		// update it if the new result is better
		int bestScoreCount = scoreHelper.countByCategoryType("bestScore",
				levelChar, typeChar, attemptCountInt, userId);

		// bestScore rows are counted for this exact attempt count, so each round size keeps its
		// own best. With no row this round is inserted, with exactly one it is compared below, and
		// with two or more neither branch runs.
		if (bestScoreCount <= 0) {

			// There is not a record, so insert the default
			scoreHelper.insertScore("bestScore", userId, levelChar,
					typeChar, correctScoreInt, attemptCountInt, elapsedTimeText,
					score);

		} else if (bestScoreCount <= 1) {
			// There is a record, so check to see if it should be updated.
			ArrayList cursorArray = scoreHelper.queryScoreRows("bestScore",
					levelChar, typeChar, attemptCountInt, userId);

			// recordID keeps the id from column 0 for the update, and sameScore marks a tie on the
			// correct count so that the time in column 4 decides.
			Integer recordID = -1;
			Integer sameScore = 0;

			// Loop through each record in the cursor
			for (Iterator i = cursorArray.iterator(); i.hasNext();) {

				// Retrieve each row of data
				ArrayList arrayRow = (ArrayList) i.next();

				// Columns are read by position: 0 is the row id, 2 the correct count and 4 the
				// "m:s:ms" time.
				int arrayColumn = 0;
				for (Iterator j = arrayRow.iterator(); j.hasNext();) {

					// Access the cell value
					String strValue = (String) j.next();

					if (arrayColumn == 0) {

						// Current record ID
						recordID = Integer.valueOf(strValue);

					}

					if (arrayColumn == 2) {

						// Current score
						int currentScore = Integer.valueOf(strValue);

						// A higher correct count replaces the stored row.
						if (currentScore < correctScoreInt) {
							scoreHelper.updateScore("bestScore", recordID,
									levelChar, typeChar, correctScoreInt,
									attemptCountInt, elapsedTimeText, score,
									userId);
							// The break leaves the column loop after an update, so the time column
							// is not compared as well.
							break;
						}
						if (currentScore == correctScoreInt) {
							// Equal score. Decide based on time.
							sameScore = 1;
						}

					} else if (arrayColumn == 4 && sameScore == 1) {

						// Compare the overall time. The shorter is better
						String[] timeField = strValue.split(":");
						// The stored "m:s:ms" text becomes milliseconds, so "1:5:300" is 60000 +
						// 5000 + 300 = 65300; the session time is built the same way from minutes,
						// seconds and millis.
						int recordTimeInt = Integer.valueOf(timeField[0]) * 60 * 1000
								+ Integer.valueOf(timeField[1]) * 1000
								+ Integer.valueOf(timeField[2]);
						int sessionTimeInt = minutes * 60 * 1000 + seconds * 1000
								+ millis;

						// Only a strictly shorter time replaces a tied row; an equal time keeps
						// the stored one.
						if (sessionTimeInt < recordTimeInt) {
							scoreHelper.updateScore("bestScore", recordID,
									levelChar, typeChar, correctScoreInt,
									attemptCountInt, elapsedTimeText, score,
									userId);
						}
						// Clearing sameScore keeps a later column from being taken as a tie again.
						sameScore = 0;

					}

					arrayColumn += 1;
				}

			}

		}

		// The helper is opened anew on each call and closed here once both tables are written.
		scoreHelper.close();

	}

	/**
	 * The Clear button: empties the answer.
	 */
	public final void handleActionButton() {
		answerText = "";
		answerCell.setText("");
	}

	/**
	 * Judges the current answer against firstOperand + secondOperand and updates the score line,
	 * smiley and spoken feedback. The blank value 999999 stops here unless confirmFlag is 1; if
	 * the check goes on, a blank is judged wrong like any other mismatch.
	 */
	public final void submitAnswer() {

		// When confirmFlag is 1, the check goes on even with a clear answer box.
		if ((answer == 999999) && (confirmFlag != 1)) {
			return;
		}

		// If a problem was active, increment the problem count
		if (problemActive == 1) {
			currentProblem = currentProblem + 1;
		}

		// Check to see if the user's answer is correct
		if (answer == firstOperand + secondOperand) {

			// correctCount rises only for an active problem, the same gate as currentProblem, so
			// it cannot pass currentProblem.
			if (problemActive == 1) {
				correctCount = correctCount + 1;
			}

			scoreLine.setText("Score: " + correctCount + " out of "
					+ currentProblem);
			smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
			smileyImage.startAnimation(happyAnimation);

			// Say "correct" if TTS is turned on
			if (speakerEnabled == 1) {
				// Code 0 is spoken for a correct answer and 1 for a wrong one, each followed by
				// pause().
				feedbackSpeaker.speakFeedback(0);
				feedbackSpeaker.pause();
			}

		} else {

			scoreLine.setText("Score: " + correctCount + " out of "
					+ currentProblem);
			smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
			smileyImage.startAnimation(sadAnimation);

			// Record the missed problem
			MathResultState missedState = new MathResultState();
			// The record holds both operands, the answer as given and the correct sum, which
			// showProblemRecord reads back through toBundle.
			missedState.setValues(firstOperand, secondOperand, answer,
					firstOperand + secondOperand);
			problemRecords.add(missedState);

			// Say "incorrect" if TTS is turned on
			if (speakerEnabled == 1) {
				feedbackSpeaker.speakFeedback(1);
				feedbackSpeaker.pause();
			}

		}

		// Reset the flag for the next problem
		problemActive = 0;

		// Finish the round or load a new problem
		if (currentProblem >= problemSetSize) {
			// recordScore runs first so score and maxScore hold this round's values before the
			// result dialog starts its count-up.
			recordScore();
			showResultDialog();
		} else {
			newProblem();
		}

	}

	/**
	 * Adds pressedDigit to the right of the answer. A sum of two digits has at most two.
	 */
	public final void appendDigit() {
		// For example, pressing 1 then 7 gives "17", and a third press is ignored because the text
		// already has two characters; handleActionButton empties it again.
		if (answerText.length() < 2) {
			answerText = answerText + pressedDigit;
			answerCell.setText(answerText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_calc_page);

		// The application object is cast to GlobalClass to read questionsPerRound, maxScoreRows,
		// userId and the scoring helpers.
		appSettings = (GlobalClass) getApplicationContext();
		problemSetSize = appSettings.questionsPerRound;
		timeLimit = appSettings.maxScoreRows;

		// Spoken feedback is on only when a session exists at creation time.
		if (GlobalClass.getSession() != null) {
			speakerEnabled = 1;
			feedbackSpeaker = GlobalClass.getSession();
		}

		topCell = (TextView) findViewById(R.id.r1c1);
		middleCell = (TextView) findViewById(R.id.r2c1);
		answerCell = (TextView) findViewById(R.id.r3c1);

		scoreLine = (TextView) findViewById(R.id.score);
		timerView = (TextView) findViewById(R.id.timerValue);

		smileyImage = (ImageView) findViewById(R.id.imageView1);

		int[] location = new int[2];
		smileyImage.getLocationOnScreen(location);
		// The happy shake runs horizontally from 10 pixels left to 10 pixels right of location[0],
		// and the sad one runs vertically around location[1]. Each leg lasts 500 ms and repeats 50
		// times, reversing direction, and fillAfter keeps the final offset. Only the happy shake
		// bounces.
		happyAnimation = new TranslateAnimation(location[0] - 10,
				location[0] + 10, location[1], location[1]);
		happyAnimation.setDuration(500);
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
		actionBar.setTitle("Simple Addition");

		// The first problem is shown before startTime is taken.
		newProblem();

		// Start the timer
		startTime = SystemClock.uptimeMillis();
		// With a delay of 0, the first tick runs as soon as the main looper reaches it.
		timerHandler.postDelayed(timerRunnable, 0);

		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		Button bClear = (Button) findViewById(R.id.bClear);
		// Every key gets its listener together with this activity and the AudioManager.
		bClear.setOnClickListener(new AddSimpleClickListener(this, audioManager));

		Button b0 = (Button) findViewById(R.id.b0);
		b0.setOnClickListener(new AnswerDigit0Listener(this, audioManager));

		Button b1 = (Button) findViewById(R.id.b1);
		b1.setOnClickListener(new AnswerDigit1Listener(this, audioManager));

		Button b2 = (Button) findViewById(R.id.b2);
		b2.setOnClickListener(new AnswerDigit2Listener(this, audioManager));

		Button b3 = (Button) findViewById(R.id.b3);
		b3.setOnClickListener(new AnswerDigit3Listener(this, audioManager));

		Button b4 = (Button) findViewById(R.id.b4);
		b4.setOnClickListener(new AnswerDigit4Listener(this, audioManager));

		Button b5 = (Button) findViewById(R.id.b5);
		b5.setOnClickListener(new AnswerDigit5Listener(this, audioManager));

		Button b6 = (Button) findViewById(R.id.b6);
		b6.setOnClickListener(new AnswerDigit6Listener(this, audioManager));

		Button b7 = (Button) findViewById(R.id.b7);
		b7.setOnClickListener(new AnswerDigit7Listener(this, audioManager));

		Button b8 = (Button) findViewById(R.id.b8);
		b8.setOnClickListener(new AnswerDigit8Listener(this, audioManager));

		Button b9 = (Button) findViewById(R.id.b9);
		b9.setOnClickListener(new AnswerDigit9Listener(this, audioManager));

		Button bCheck = (Button) findViewById(R.id.bCheck);
		bCheck.setOnClickListener(new SubmitAnswerListener(this, audioManager));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_calc_menu, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle presses on the action bar items
		switch (item.getItemId())
		{
		// Opening settings stops the clock like the other dialogs, and ProblemSetSizeListener
		// receives the radio group and layout to read the chosen size.
		case R.id.action_setting:

			// Make sure the timer is paused
			pausedAt = totalTime;
			timerHandler.removeCallbacks(timerRunnable);

			settingsDialog = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT).create();

			// Custom dialog
			LayoutInflater inflater = getLayoutInflater();
			View dialogLayout = inflater.inflate(
					R.layout.custom_setting_alert_dialog, null);
			settingsDialog.setView(dialogLayout);

			RadioGroup rb = (RadioGroup) dialogLayout
					.findViewById(R.id.radioSelId);

			settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
					new ProblemSetSizeListener(this, rb, dialogLayout));

			// Outside touches do not close the settings dialog.
			settingsDialog.setOnKeyListener(new ActivityKeyBlockListener(this));
			settingsDialog.setCanceledOnTouchOutside(false);
			settingsDialog.show();

			return true;

		case R.id.action_help:
			// Show the help screen
			showTip("Tips:", "Help screen: " + String.valueOf(helpScreen));

			return true;

		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			finish();
			// finish() runs before navigateUpFromSameTask, so this screen closes as its parent
			// opens.
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {

		super.onPause();

		// Every dialog is dismissed, so none stays attached to a hidden activity. onResume
		// reopens only the result dialog.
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
		if (currentProblem >= problemSetSize) {
			// onResume also runs at first start, when currentProblem is 0 and nothing opens as
			// long as problemSetSize is above 0.
			showResultDialog();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the callbacks stops the timer Handler from running timerRunnable after the
		// activity is gone.
		timerHandler.removeCallbacks(timerRunnable);
	}

	/**
	 * An empty title falls back to "Alert" for display, but ConfirmDialogListener receives the
	 * title as passed. iconNumber 1 shows the help icon, 2 the info icon, and any other value
	 * none.
	 */
	public final void showAlert(String title, String message,
			Integer iconNumber, boolean setCancel) {

		alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		String dialogTitle = "Alert";
		if (!title.isEmpty()) {
			dialogTitle = title;
		}

		// Set values
		alertDialog.setTitle(dialogTitle);
		if (iconNumber == 1) {
			alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconNumber == 2) {
			alertDialog.setIcon(R.mipmap.ic_info);
		}

		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new ConfirmDialogListener(this, title));
		// CANCEL is added only when setCancel is true.
		if (setCancel == true) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
					new ClearConfirmFlagListener(this));
		}

		alertDialog.show();
		// Center the message and color it red once the dialog is shown
		TextView tView = (TextView) alertDialog
				.findViewById(android.R.id.message);
		// The message view exists only after show(), so it is looked up and styled here.
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(Color.RED);

	}
}
