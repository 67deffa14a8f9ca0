/*
 * Runs a timed round of subtraction drills. newProblem draws two numbers for the static mode and
 * writes them digit by digit into a five-column grid, while enterDigit and handleAnswer build and
 * trim the answer row. checkAnswer judges the value in answer, keeps missed problems in
 * problemRecords, and either draws the next problem or, once answeredCount reaches problemSetSize,
 * stores the round through recordScore and opens the result dialog. The clock is nextRunnable on
 * the static handler: the help, settings, review and result dialogs remove it, and onResume posts
 * it again after the scratchpad and takes any answer left in globalClass.scratchpadAnswer. Mode,
 * counts and numbers are static, so they outlive a recreated activity until an intent with the
 * subMode extra resets them.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import java.util.Stack;

public class testSubMultiDigitActivity extends android.support.v7.app.AppCompatActivity {

	// AlertDialog variables
	AlertDialog resultDialog;
	/**
	 * Each dialog field holds the latest one built, so dismissDialogs can close it on pause or
	 * stop.
	 */
	AlertDialog alertDialog;
	AlertDialog reportDialog;
	AlertDialog helpDialog;
	AlertDialog settingsDialog;

	// Static variables
	static int mode = 0; // -1 simple, 0 2-digit, 1 2-digit with borrow, 2 complex
	/**
	 * Shared by every instance; stopTimer clears all its callbacks, while onDestroy and the
	 * dialogs remove only nextRunnable.
	 */
	static Handler handler = new Handler();
	/**
	 * Set in onCreate; onResume does not reset it, so the clock resumes from the first start.
	 */
	static long startTime = 0; // start time for timer
	/**
	 * The clock reading feeds both the result dialog text and the time string and time score in
	 * recordScore.
	 */
	static int minutes = 0;
	static int seconds = 0;
	static int millis = 0;
	/**
	 * Page shown by the help dialog, 0 to 2; it is kept between openings until resetHelpState.
	 */
	static int helpIndex = 0;
	static int previousHelpIndex = 0;
	/**
	 * Static, so the tally survives recreation; only the subMode extra in onCreate zeroes it.
	 */
	static int answeredCount = 0;
	private static int correctCount = 0;
	/**
	 * The answer cells filled so far, newest on top. Entry runs left to right, so entryDirection
	 * 0 has SubAnswerSubmitListener reverse the popped digits back into reading order.
	 */
	static Stack answerDigits = new Stack();
	static int entryDirection = 0;
	static int firstNumber = 0; // number on top row
	static int secondNumber = 0; // number on middle row
	/**
	 * 1 while the scratchpad is open, so onResume restarts the clock and takes its answer.
	 */
	static int resumeFlag = 0;

	float soundVolume = 0.5f;
	int selectedDigit = 0;
	String setName = "";
	String inputText = "";
	String answerText = "";
	/**
	 * Value judged by checkAnswer; 999999 is passed over unless confirmMode is 1.
	 */
	Integer answer = 0;
	int confirmMode = 0;
	/**
	 * Index of the next answer cell to fill; resetInput sets its start per mode and enterDigit
	 * stops at 5.
	 */
	int answerPosition = 0;
	/**
	 * 1 between newProblem and the first checkAnswer on that problem.
	 */
	private int problemActive = 0;
	int problemSetSize = 0;
	/**
	 * Holds globalClass.maxScoreRows and is used only as the cap on stored history rows per type.
	 */
	private int timeLimit = 0;
	/**
	 * Draw bounds for newProblem; nextInt excludes its bound, so each draw covers min to max - 1,
	 * e.g. 1 to 8 for one digit.
	 */
	private int minOneDigit = 1;
	private int maxOneDigit = 9;
	private int minTwoDigit = 10;
	private int maxTwoDigit = 99;
	private int minComplex = 99;
	private int maxComplex = 9999;
	int finalScore = 0;

	/**
	 * Five cells per row, index 0 leftmost: the top number, the bottom number with its minus sign,
	 * and the answer.
	 */
	TextView[] topCells;
	TextView[] middleCells;
	TextView[] answerCells;
	TextView scoreView;
	TextView timerView;
	ImageView smileyImage;
	TranslateAnimation happyAnimation;
	TranslateAnimation sadAnimation;
	GlobalClass globalClass;
	private int speakerEnabled = 0;
	private FeedbackSpeaker feedbackSpeaker;
	/**
	 * MathResultState entries for missed problems, in the order they were missed.
	 */
	LinkedList problemRecords = new LinkedList();
	ScoreDatabaseHelper scoreHelper;
	Random random = new Random();

	// Timer values, in milliseconds since startTime
	long now = 0;
	long pausedAt = 0;
	long pausedDuration = 0;
	long elapsed = 0;
	long accumulated = 0;
	/**
	 * Built with this activity; posted on the shared handler when the clock starts or resumes and
	 * removed whenever it pauses.
	 */
	Runnable nextRunnable = new ElapsedTimeRunnable3(this);

	// Points count-up in the result dialog
	int counterValue = 0;
	/**
	 * counterLimit is set to finalScore before each count-up, and counterRunnable is posted on
	 * counterHandler.
	 */
	int counterLimit = 0;
	int maxValue = 0;
	int lastCounter = 0;
	String counterText = "";
	TextView counterView;
	Handler counterHandler;
	private Runnable counterRunnable = new CounterTickRunnable(this);

	/**
	 * Help closes out: the next help opens on page 0 with the forward animation.
	 */
	public static void resetDialogState() {
		previousHelpIndex = 0;
	}

	public static void resetHelpState() {
		// helpIndex alone picks the image in the two-argument showMessage.
		helpIndex = 0;
	}

	/**
	 * Stops the clock before the scratchpad opens.
	 */
	public static void stopTimer() {
		// Clears every pending callback and message on the shared handler, not only nextRunnable.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Keeps the problem and start time; onResume restarts the clock from them.
	 */
	public static void saveTimer() {
		resumeFlag = 1;
	}

	/**
	 * Writes selectedDigit in the next answer cell and pushes the cell. Digits past column 5 are
	 * ignored.
	 */
	public final void enterDigit() {
		// The guard keeps pushes within the five cells, so the stack size always equals the number
		// of filled cells; in mode 0 entry starts at index 2, allowing three digits.
		if (answerPosition < answerCells.length) {
			answerCells[answerPosition].setText("" + selectedDigit);
			answerDigits.push(answerCells[answerPosition]);
			answerPosition++;
		}
	}

	/**
	 * Removes the latest digit of the answer. An empty answer is left as is.
	 */
	public final void handleAnswer() {
		// The stack top is the last cell written, so the pop and the decrement move back in step.
		if (!answerDigits.empty()) {
			((TextView) answerDigits.pop()).setText("");
			answerPosition--;
		}
	}

	/**
	 * Blanks the answer row and empties the digit stack. Entry starts under the leftmost column
	 * of the problem.
	 */
	public final void resetInput() {
		for (int i = 0; i < answerCells.length; i++) {
			answerCells[i].setText("");
		}
		// The stack holds the cells themselves, so it is emptied along with their text.
		while (!answerDigits.empty()) {
			answerDigits.pop();
		}
		// The start column matches showNumber: four-digit numbers reach index 1, one-digit numbers
		// sit at index 3 and two-digit ones at indexes 2 and 3.
		if (mode == 2) {
			answerPosition = 1;
		} else if (mode == -1) {
			answerPosition = 3;
		} else {
			answerPosition = 2;
		}
	}

	/**
	 * Writes number right-aligned in row: columns 2 to 5 for complex problems, else ending in
	 * column 4.
	 */
	private void showNumber(TextView[] row, int number) {
		// The do-while writes at least one digit, so 0 shows as "0". For example, 47 outside mode
		// 2 puts 7 at index 3 and 4 at index 2.
		int column = (mode == 2) ? 4 : 3;
		do {
			row[column].setText(String.valueOf(number % 10));
			number = number / 10;
			column--;
		} while (number != 0);
	}

	/**
	 * Clears all rows, draws the numbers for mode, lays them out and marks the problem active.
	 * The top number is never smaller than the bottom one.
	 */
	private void newProblem() {

		// Cells from a longer earlier number would otherwise stay visible.
		for (int i = 0; i < 5; i++) {
			topCells[i].setText("");
			middleCells[i].setText("");
		}
		resetInput();

		// Numbers are drawn again until the top is at least the bottom, so the answer is never
		// negative; for example, 3 over 8 is redrawn.
		if (mode == -1) {
			do {
				firstNumber = random.nextInt(maxOneDigit - minOneDigit) + minOneDigit;
				secondNumber = random.nextInt(maxOneDigit - minOneDigit) + minOneDigit;
			} while (firstNumber < secondNumber);
		} else if (mode == 0) {
			// Repeat until no column borrows, e.g. 47 - 38 is redrawn
			do {
				firstNumber = random.nextInt(maxTwoDigit - minTwoDigit) + minTwoDigit;
				secondNumber = random.nextInt(maxTwoDigit - minTwoDigit) + minTwoDigit;
			} while (((firstNumber % 10) < (secondNumber % 10))
					|| ((firstNumber / 10) < (secondNumber / 10)));
		} else if (mode == 1) {
			// Repeat until the ones column borrows, e.g. 47 - 38
			do {
				firstNumber = random.nextInt(maxTwoDigit - minTwoDigit) + minTwoDigit;
				secondNumber = random.nextInt(maxTwoDigit - minTwoDigit) + minTwoDigit;
			} while ((firstNumber <= secondNumber)
					|| ((firstNumber % 10) >= (secondNumber % 10)));
		} else if (mode == 2) {
			// Both numbers run from 99 to 9998, so either row may hold two to four digits.
			do {
				firstNumber = random.nextInt(maxComplex - minComplex) + minComplex;
				secondNumber = random.nextInt(maxComplex - minComplex) + minComplex;
			} while (firstNumber < secondNumber);
		}

		showNumber(topCells, firstNumber);
		showNumber(middleCells, secondNumber);

		// The minus sign sits in the column left of the widest number.
		if (mode == 2) {
			middleCells[0].setText("-");
		} else {
			middleCells[1].setText("-");
		}

		// Activate the problem
		problemActive = 1;

	}

	/**
	 * Compares answer with firstNumber - secondNumber. The score text is the same on both
	 * branches; only the smiley, its shake, the spoken feedback and the missed-problem record
	 * differ.
	 */
	public final void checkAnswer() {

		// When confirmMode is 1, an empty answer is checked too.
		if ((answer.intValue() == 999999) && (confirmMode != 1)) {
			return;
		}

		// problemActive keeps one problem from being counted twice.
		if (problemActive == 1) {
			answeredCount = answeredCount + 1;
		}

		// For example, 47 - 38 expects 9.
		if (answer.intValue() == firstNumber - secondNumber) {

			if (problemActive == 1) {
				correctCount = correctCount + 1;
			}

			scoreView.setText("Score: " + correctCount + " out of " + answeredCount);
			smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
			smileyImage.startAnimation(happyAnimation);

			// Say "correct" if TTS is turned on
			if (speakerEnabled == 1) {
				feedbackSpeaker.speakFeedback(0);
				feedbackSpeaker.pause();
			}

		} else {

			scoreView.setText("Score: " + correctCount + " out of " + answeredCount);
			smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
			smileyImage.startAnimation(sadAnimation);

			// Record the missed problem for REVIEW
			MathResultState missedState = new MathResultState();
			// The given answer is stored beside the expected one so the review can show both.
			missedState.setValues(firstNumber, secondNumber, answer, firstNumber - secondNumber);
			problemRecords.add(missedState);

			// Say "incorrect" if TTS is turned on
			if (speakerEnabled == 1) {
				feedbackSpeaker.speakFeedback(1);
				feedbackSpeaker.pause();
			}

		}

		// Cleared here so nothing further counts this problem; newProblem sets it again.
		problemActive = 0;

		// Finish the round or load a new problem
		if (answeredCount >= problemSetSize) {
			// With problemSetSize 10, the tenth counted answer ends the round. Scoring runs before
			// the dialog so finalScore is ready for its count-up.
			recordScore();
			showResultDialog();
		} else {
			newProblem();
		}

	}

	/**
	 * Stores the round in "score" under category "S" and the type its score tab reads, and may
	 * update "bestScore".
	 */
	private void recordScore() {

		// Opened on each call and closed at the end of the method.
		scoreHelper = new ScoreDatabaseHelper(this);
		scoreHelper.createTables();

		String userId = globalClass.userId;
		String typeChar = "";
		float problemFactor = 1;

		// The type code and the base time factor follow mode; any mode other than -1, 0 and 1
		// counts as 4D.
		if (mode == -1) {
			typeChar = "1D";
			problemFactor = 1;
		} else if (mode == 0) {
			typeChar = "2D";
			problemFactor = 2;
		} else if (mode == 1) {
			typeChar = "3D";
			problemFactor = 3;
		} else {
			typeChar = "4D";
			problemFactor = 5;
		}

		Integer correct = correctCount;
		Integer answered = answeredCount;
		// Elapsed time is stored as "m:s:ms" without padding, e.g. "1:5:300".
		String elapsedTime = minutes + ":" + seconds + ":" + millis;

		// For example, 9 right out of 10 gives 90.
		Integer percentScore = Math.round((((float) correctCount / (float) answeredCount) * 100));

		// Scale the factor by the number of problems in the set
		problemFactor = problemFactor * problemSetSize / 5;

		// Seconds per weighted problem: whole seconds plus the milliseconds rounded to a second,
		// over problemFactor. For example, mode 0 with 10 problems gives a factor of 2 * 10 / 5 =
		// 4; a time of 1:20:600 gives 60 + 20 + 1 = 81, and 81 / 4 rounds to 20.
		Integer timeScore = Math.round(((float) (minutes * 60 + seconds
				+ Math.round((float) millis / 1000)) / problemFactor));
		Integer bucketScore = globalClass.roundToBucket(timeScore);

		int benchScore = globalClass.getTimeLimit("S", typeChar);
		// Accuracy times benchScore, scaled by bucket15 over bucketScore and by set size over 5. A
		// perfect round whose bucketScore equals bucket15 earns exactly maxValue.
		finalScore = Math.round(percentScore * benchScore
				* globalClass.bucket15 * 1.0F / (bucketScore * 100 * 1.0F)
				* ((float) problemSetSize / 5));
		// maxValue is the perfect-round amount, marked in the count-up.
		maxValue = Math.round(benchScore * problemSetSize / (float) 5);

		// Once the history holds timeLimit rows, the oldest is removed before the insert.
		if (scoreHelper.countByCategoryType("score", "S", typeChar, 0, userId) >= timeLimit) {
			scoreHelper.deleteOldest("score", "S", typeChar, userId);
		}
		scoreHelper.insertScore("score", userId, "S", typeChar, correct, answered,
				elapsedTime, finalScore);
		Toast.makeText(getApplicationContext(), "Score recorded", Toast.LENGTH_SHORT).show();

		// bestScore is kept per set size: inserted when missing, replaced by a higher score or
		// by an equal score in a shorter time.
		int bestCount = scoreHelper.countByCategoryType("bestScore", "S", typeChar, answered, userId);
		if (bestCount <= 0) {
			scoreHelper.insertScore("bestScore", userId, "S", typeChar, correct, answered,
					elapsedTime, finalScore);
		} else if (bestCount <= 1) {
			ArrayList rows = scoreHelper.queryScoreRows("bestScore", "S", typeChar, answered, userId);
			for (Iterator i = rows.iterator(); i.hasNext();) {
				// Column 0 holds the row id, column 2 the correct count and column 4 the time
				ArrayList row = (ArrayList) i.next();
				Integer recordID = Integer.valueOf((String) row.get(0));
				int storedScore = Integer.valueOf((String) row.get(2)).intValue();
				String[] timeField = ((String) row.get(4)).split(":");
				// For example, "1:5:300" gives 60000 + 5000 + 300 = 65300 ms.
				int storedMillis = Integer.valueOf(timeField[0]).intValue() * 60 * 1000
						+ Integer.valueOf(timeField[1]).intValue() * 1000
						+ Integer.valueOf(timeField[2]).intValue();
				int sessionMillis = minutes * 60 * 1000 + seconds * 1000 + millis;
				// The comparison uses the correct count, not finalScore.
				if ((storedScore < correctCount)
						|| ((storedScore == correctCount) && (sessionMillis < storedMillis))) {
					scoreHelper.updateScore("bestScore", recordID, "S", typeChar, correct,
							answered, elapsedTime, finalScore, userId);
				}
			}
		}

		scoreHelper.close();

	}

	/**
	 * Runs at the end of a round and again from onResume while the round is over.
	 */
	private void showResultDialog() {

		// Turn off the timer
		handler.removeCallbacks(nextRunnable);

		resultDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();

		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.custom_point_dialog, null);
		resultDialog.setView(dialogLayout);

		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.ctitleid);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.score_id);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.time_taken_id);
		counterView = (TextView) dialogLayout.findViewById(R.id.points_1);

		// A percentage: only a perfect round passes 99.9
		float scoreFraction = ((float) correctCount / (float) answeredCount) * 100;
		// For example, 9 of 10 is 90, shown as "Good job", and 19 of 20 is 95, shown as
		// "Excellent!".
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

		tv2.setText("Score : " + correctCount + " out of " + answeredCount);
		tv3.setText("Time  : " + minutes + " : " + seconds + " : " + millis);

		tv1.setGravity(Gravity.LEFT);
		tv2.setGravity(Gravity.CENTER);
		tv3.setGravity(Gravity.CENTER);
		counterView.setGravity(Gravity.CENTER);

		// The points count up from 0 on every showing
		counterValue = 0;
		lastCounter = 0;
		counterLimit = finalScore;
		// A new Handler is made on each showing, and each showing posts counterRunnable once.
		counterHandler = new Handler();
		counterHandler.post(counterRunnable);
		// REVIEW is offered only when at least one problem was missed.
		if (correctCount < answeredCount) {
			resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW",
					new ShowProblemRecordListener(this));
		}
		resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
				new FinishActivityClickListener(this));

		resultDialog.setOnKeyListener(new ConsumeDialogKeyListener(this));
		// A touch outside the dialog does not close it.
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();

	}

	/**
	 * Shows one missed problem from records. NEXT passes the same iterator and the raised index.
	 */
	public final void showRecordDialog(String title, String message, Integer index, Iterator records) {

		// Make sure the timer is paused
		pausedAt = now;
		handler.removeCallbacks(nextRunnable);

		reportDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		Bundle problemParams = new Bundle();

		// Raised before display, so a call with index 0 labels the first record "1)", and NEXT
		// receives the raised value.
		index = index + 1;
		// Once the iterator is exhausted the bundle stays empty, so the numbers read 0 and the
		// answer line shows null.
		if (records.hasNext()) {
			problemParams = ((MathResultState) records.next()).toBundle();
		}

		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_incorrect_report, null);
		reportDialog.setView(dialogLayout);

		TextView tv0 = (TextView) dialogLayout.findViewById(R.id.errorid_0);
		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.errorid_1);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.errorid_2);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.errorid_3);

		tv0.setText(index + ")");
		tv1.setText("Problem given: " + problemParams.getInt("xVal") + " - "
				+ problemParams.getInt("yVal") + " = ?");
		tv2.setText("Correct answer: " + problemParams.getInt("ansVal"));
		tv3.setText("Your answer   : " + problemParams.getString("zVal"));

		tv0.setGravity(Gravity.LEFT);
		tv1.setGravity(Gravity.CENTER);
		tv2.setGravity(Gravity.CENTER);
		tv3.setGravity(Gravity.CENTER);

		reportDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new ClearRecordsAndFinishListener2(this));
		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new NextRecordDialogListener(this, records, index));
		reportDialog.show();

	}

	/**
	 * The help pages 0 to 2; the clock is paused while they show.
	 */
	public final void showMessage(String title, String message) {

		// Make sure the timer is paused
		pausedAt = now;
		handler.removeCallbacks(nextRunnable);

		helpDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_help_alert_dialog, null);
		helpDialog.setView(dialogLayout);

		ImageView iv1 = (ImageView) dialogLayout.findViewById(R.id.cbodyimageid);
		// An index outside 0 to 2 leaves the layout's own image.
		if (helpIndex == 0) {
			iv1.setImageResource(R.drawable.sub_help_01);
		} else if (helpIndex == 1) {
			iv1.setImageResource(R.drawable.sub_canvas_01);
		} else if (helpIndex == 2) {
			iv1.setImageResource(R.drawable.problem_set_selection_01);
		}

		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS",
				new PreviousHelpTipListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new CancelToastClickListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new NextHelpTipListener(this));

		// Moving forward or staying uses dialog_animation, moving back dialog_animationR.
		if (previousHelpIndex <= helpIndex) {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}
		// Stored after the choice, so the next opening compares against this page; for example,
		// going from page 2 to page 1 plays dialog_animationR.
		previousHelpIndex = helpIndex;
		helpDialog.show();

	}

	public final void showMessage(String title, String message, Integer iconNumber, boolean setCancel) {

		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

		String dialogTitle = "Alert";
		// An empty title shows "Alert", but the OK listener still receives the empty string.
		if (!title.isEmpty()) {
			dialogTitle = title;
		}

		alertDialog.setTitle(dialogTitle);
		// Any other icon number leaves the dialog without an icon.
		if (iconNumber == 1) {
			alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconNumber == 2) {
			alertDialog.setIcon(R.mipmap.ic_info);
		} else if (iconNumber == 3) {
			alertDialog.setIcon(R.mipmap.ic_alert);
		}

		alertDialog.setMessage(message);
		// OK hands the title as given to the listener; only "Confirm" acts on it.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new ConfirmActionClickListener(this, title));
		// Without CANCEL, OK is the only button.
		if (setCancel) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
					new ResetFlagClickListener(this));
		}

		alertDialog.show();
		// The message view exists only after show()
		TextView tView = (TextView) alertDialog.findViewById(android.R.id.message);
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(Color.RED);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cleared so that a later onResume does not treat the return as a scratchpad visit.
		resumeFlag = 0;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sub_calc_multi_page);

		// The application object must be GlobalClass, or this cast throws.
		globalClass = (GlobalClass) getApplicationContext();
		problemSetSize = globalClass.questionsPerRound;
		timeLimit = globalClass.maxScoreRows;

		// Spoken feedback is on only when a session exists at creation time.
		if (GlobalClass.getSession() != null) {
			speakerEnabled = 1;
			feedbackSpeaker = GlobalClass.getSession();
		}

		topCells = new TextView[] {(TextView) findViewById(R.id.r1c1), (TextView) findViewById(R.id.r1c2),
				(TextView) findViewById(R.id.r1c3), (TextView) findViewById(R.id.r1c4), (TextView) findViewById(R.id.r1c5)};
		middleCells = new TextView[] {(TextView) findViewById(R.id.r2c1), (TextView) findViewById(R.id.r2c2),
				(TextView) findViewById(R.id.r2c3), (TextView) findViewById(R.id.r2c4), (TextView) findViewById(R.id.r2c5)};
		answerCells = new TextView[] {(TextView) findViewById(R.id.r3c1), (TextView) findViewById(R.id.r3c2),
				(TextView) findViewById(R.id.r3c3), (TextView) findViewById(R.id.r3c4), (TextView) findViewById(R.id.r3c5)};

		scoreView = (TextView) findViewById(R.id.score);
		timerView = (TextView) findViewById(R.id.timerValue);
		smileyImage = (ImageView) findViewById(R.id.imageView1);

		// Both shakes are built around the smiley's on-screen position as read here.
		int[] location = new int[2];
		smileyImage.getLocationOnScreen(location);
		// Happy shake runs horizontally, sad shake vertically, 10 px either side.
		happyAnimation = new TranslateAnimation(location[0] - 10, location[0] + 10, location[1], location[1]);
		happyAnimation.setDuration(500);
		// With 50 repeats of 500 ms, each shake runs 51 times, about 25.5 seconds, unless the next
		// startAnimation replaces it.
		happyAnimation.setRepeatCount(50);
		happyAnimation.setRepeatMode(Animation.REVERSE);
		happyAnimation.setInterpolator(new BounceInterpolator());
		happyAnimation.setFillAfter(true);

		sadAnimation = new TranslateAnimation(location[0], location[0], location[1] - 10, location[1] + 10);
		sadAnimation.setDuration(500);
		sadAnimation.setRepeatCount(50);
		sadAnimation.setRepeatMode(Animation.REVERSE);
		sadAnimation.setFillAfter(true);

		// The subMode extra starts a new round: counters and the scratchpad answer are reset.
		if (getIntent().hasExtra("subMode")) {
			// Without this extra, the static mode, counts and resumeFlag are kept from before.
			mode = getIntent().getExtras().getInt("subMode");
			answeredCount = 0;
			correctCount = 0;
			resumeFlag = 0;
			globalClass.scratchpadAnswer = -1;
		}

		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.show();
		if (mode == -1) {
			actionBar.setTitle("Simple Subtraction");
		} else if (mode == 0) {
			actionBar.setTitle("2-Digit Subtraction");
		} else if (mode == 1) {
			actionBar.setTitle("2-Digit Subtraction with Borrow");
		} else if (mode == 2) {
			actionBar.setTitle("Complex Subtraction");
		}

		// A fresh problem is drawn on every creation, even when the counts carry over.
		newProblem();

		// Start the timer
		startTime = SystemClock.uptimeMillis();
		// A delay of 0 posts the first tick at once on the shared handler.
		handler.postDelayed(nextRunnable, 0);

		// The audio service is passed to every keypad listener along with this activity.
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		((Button) findViewById(R.id.bClear)).setOnClickListener(new SubSoundClickListener(this, audioManager));
		((Button) findViewById(R.id.bClear_1by1)).setOnClickListener(new ClickSoundActionListener(this, audioManager));
		((Button) findViewById(R.id.b0)).setOnClickListener(new ModeZeroClickListener(this, audioManager));
		((Button) findViewById(R.id.b1)).setOnClickListener(new ModeOneClickListener(this, audioManager));
		((Button) findViewById(R.id.b2)).setOnClickListener(new ModeTwoClickListener2(this, audioManager));
		((Button) findViewById(R.id.b3)).setOnClickListener(new ModeThreeClickListener2(this, audioManager));
		((Button) findViewById(R.id.b4)).setOnClickListener(new ModeFourClickListener2(this, audioManager));
		((Button) findViewById(R.id.b5)).setOnClickListener(new ModeFiveClickListener2(this, audioManager));
		((Button) findViewById(R.id.b6)).setOnClickListener(new ModeSixClickListener(this, audioManager));
		((Button) findViewById(R.id.b7)).setOnClickListener(new SubKeypad7Listener(this, audioManager));
		((Button) findViewById(R.id.b8)).setOnClickListener(new SubKeypad8Listener(this, audioManager));
		((Button) findViewById(R.id.b9)).setOnClickListener(new SubKeypad9Listener(this, audioManager));
		((Button) findViewById(R.id.bCheck)).setOnClickListener(new SubAnswerSubmitListener(this, audioManager));
		((ImageButton) findViewById(R.id.edit_btn)).setOnClickListener(new SubDrawingLaunchListener(this, audioManager));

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

			// Make sure the timer is paused
			pausedAt = now;
			handler.removeCallbacks(nextRunnable);

			settingsDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
			View dialogLayout = getLayoutInflater().inflate(R.layout.custom_setting_alert_dialog, null);
			settingsDialog.setView(dialogLayout);

			RadioGroup rb = (RadioGroup) dialogLayout.findViewById(R.id.radioSelId);
			settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
					new ProblemSetSizeListener2(this, rb, dialogLayout));

			settingsDialog.setOnKeyListener(new ConsumeDialogKeyListener2(this));
			settingsDialog.setCanceledOnTouchOutside(false);
			settingsDialog.show();
			return true;

		case R.id.action_help:
			// Opens the page stored in helpIndex.
			showMessage("Tips:", "Help screen: " + helpIndex);
			return true;

		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			resumeFlag = 0;
			finish();
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dialogs close here so none outlives the window; pausing does not stop the clock.
		dismissDialogs();
	}

	@Override
	public void onResume() {

		super.onResume();

		// Back from the scratchpad: the clock runs on, and an answer submitted there is checked
		// as if typed.
		if (resumeFlag == 1) {
			// Cleared first so that a later resume without the scratchpad skips this branch.
			resumeFlag = 0;
			handler.postDelayed(nextRunnable, 0);
			// -1 means no answer came back; it is reset before the check so the same answer is not
			// taken twice.
			if (globalClass.scratchpadAnswer != -1) {
				answer = globalClass.scratchpadAnswer;
				globalClass.scratchpadAnswer = -1;
				Toast.makeText(getApplicationContext(), "Taking answer from scratchpad: " + answer,
						Toast.LENGTH_SHORT).show();
				// This can end the round, in which case checkAnswer opens the result dialog
				// itself.
				checkAnswer();
			}
		} else if (answeredCount >= problemSetSize) {
			// A finished round shows its result dialog again after returning.
			showResultDialog();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		dismissDialogs();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// nextRunnable was built with this activity, and the static handler outlives it.
		handler.removeCallbacks(nextRunnable);
	}

	// No dialog stays attached to a hidden activity; onResume reopens only the result dialog.
	private void dismissDialogs() {
		// The null checks cover dialogs never opened in this instance.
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
}
