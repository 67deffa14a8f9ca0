/*
 * Runs a round of two-digit multiplication worked as long multiplication on a grid. newProblem
 * draws two factors from 10 to 99, fills their digit cells and clears the three step rows.
 * enterDigit, the delete methods and performAction edit the row of currentStep through its stack
 * and count, showStep moves between rows, and showHelp sends the next digit to the carry row.
 * checkAnswer compares answer with the product, keeps misses in problemRecords, and after
 * problemSetSize problems calls recordScore and then showResultDialog. The timer lives in static
 * fields reset in onCreate, and dialogs stop it through pauseTimer.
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
import java.util.Stack;

/**
 * Two-digit long multiplication, worked in steps: step 0 is the first factor times the ones digit,
 * step 1 the first factor times the tens digit (with its 0 placeholder), step 2 the sum, which is
 * the answer. Step 3 closes entry. Digits go right to left into the current step's row.
 */
public class testMultTwoDigitActivity extends android.support.v7.app.AppCompatActivity {

	// AlertDialog variables
	AlertDialog resultDialog;
	AlertDialog alertDialog;
	AlertDialog reportDialog;
	AlertDialog helpDialog;
	AlertDialog settingsDialog;

	// Static variables, reset in onCreate since no extra starts this screen
	static int helpScreen = 0;
	/**
	 * Page shown by the last showTips call, compared with helpScreen to choose the slide
	 * direction.
	 */
	private static int previousHelpScreen = 0;
	/**
	 * 1 while the last entry filled two cells (the 0 placeholder of step 1 and its digit), so one
	 * delete removes both.
	 */
	static int doubleEntry = 0;
	/**
	 * These fields are static, so they belong to the class rather than this instance; onCreate
	 * resets startTime and the pause values before posting timerRunnable, and each resetPauseTime
	 * copies updatedTime into timeSwapBuff.
	 */
	static long startTime = 0;
	static long pauseTime = 0;
	static long pauseDuration = 0;
	static long timeInMillis = 0;
	static long updatedTime = 0;
	static long timeSwapBuff = 0; // time carried over a pause

	float soundVolume = 0.5f;
	/**
	 * enterDigit reads it as the digit to place.
	 */
	int selectedDigit = 0;
	String answerText = "";
	/**
	 * Compared with firstFactor * secondFactor in checkAnswer; a blank answer is 999999, as noted
	 * there.
	 */
	int answer = 0;
	int confirmFlag = 0;
	/**
	 * 0, 1 and 2 name the step rows. At 3 there is no row, so digits are refused and no row is
	 * highlighted.
	 */
	int currentStep = 0;
	/**
	 * Filled cells in each step row, the 0 placeholder of step 1 included; enterDigit keeps the
	 * current one at 5 minus freeSlots.
	 */
	int stepZeroCount = 0;
	int stepOneCount = 0;
	int stepTwoCount = 0;
	int freeSlots = 5; // free cells left in the current step's row
	/**
	 * Each stack holds the cells of its row in the order they were filled, so a delete pops and
	 * blanks the most recent one first.
	 */
	Stack stepZeroStack = new Stack();
	Stack stepOneStack = new Stack();
	Stack stepTwoStack = new Stack();
	int extraInputMode = 0; // 1 after the carry key: the next digit or delete is for the carry row
	/**
	 * Cells holding a carry; clearCarryRow empties it together with the carry row.
	 */
	Stack extraInputStack = new Stack();
	/**
	 * The same view as carryCells[0]. enterDigit writes the label "Carry" there, and a carry digit
	 * never goes in it because column 0 is skipped.
	 */
	TextView extraInputView;
	int problemSetSize = 0;
	int problemNumber = 0; // problems checked so far
	private int correctCount = 0;
	private int firstFactor = 0;
	private int secondFactor = 0;
	/**
	 * Holds settings.maxScoreRows, the most "score" rows recordScore keeps for this level and
	 * type.
	 */
	private int timeLimit = 0;
	LinkedList problemRecords = new LinkedList();
	Random random = new Random();

	// Cells: carry row, the factors, and the rows of steps 0, 1 and 2
	TextView[] carryCells;
	TextView[] topCells;
	TextView[] middleCells;
	/**
	 * Three rows of five cells, as built by row() in onCreate: index 0 is the leftmost cell and
	 * index 4 the ones column.
	 */
	TextView[][] stepRows = new TextView[3][];
	TextView scoreLabel;
	TextView timerView;
	ImageView smileyImage;
	TranslateAnimation happyAnimation;
	TranslateAnimation sadAnimation;
	GlobalClass settings;
	private FeedbackSpeaker speaker; // null while spoken feedback is off
	ScoreDatabaseHelper scoreHelper;

	// Timer
	Handler timerHandler = new Handler();
	Runnable timerRunnable = new TimerRunnable3(this);
	int minutes = 0;
	int seconds = 0;
	int milliseconds = 0;

	// Count-up of the points in the result dialog
	Handler scoreHandler;
	/**
	 * showResultDialog resets both to 0 before posting counterRunnable, so each showing counts
	 * from zero.
	 */
	Integer scoreCounter = 0;
	Integer shownScore = 0;
	int finalScore = 0; // points earned
	int maxScore = 0; // points of a perfect round
	String scoreText = "";
	TextView scoreView;
	private Runnable counterRunnable = new CounterRunnable4(this);

	/**
	 * Takes the current uptime as the start of timing; onCreate calls it before the first tick is
	 * posted.
	 */
	public static void resetStartTime() {
		startTime = SystemClock.uptimeMillis();
	}

	/**
	 * Keeps the time shown before the pause, so the time the timer was stopped is not counted.
	 */
	public static void resetPauseTime() {
		timeSwapBuff = updatedTime;
		pauseTime = 0;
		pauseDuration = 0;
	}

	/**
	 * Keeps timeInMillis in pauseTime and removes timerRunnable, so the clock stays stopped until
	 * the runnable is posted again.
	 */
	private void pauseTimer() {
		pauseTime = timeInMillis;
		timerHandler.removeCallbacks(timerRunnable);
	}

	/**
	 * Looks up the given ids in order, so the first id becomes index 0.
	 */
	private TextView[] row(int... ids) {
		TextView[] cells = new TextView[ids.length];
		for (int i = 0; i < ids.length; i++)
			cells[i] = (TextView) findViewById(ids[i]);
		return cells;
	}

	/**
	 * Any step other than 0 or 1 maps to stepTwoStack, step 3 included. performAction reaches this
	 * only for steps below 3, and at step 3 enterDigit stops first because freeSlots is 0.
	 */
	private Stack stepStack() {
		return currentStep == 0 ? stepZeroStack : (currentStep == 1 ? stepOneStack : stepTwoStack);
	}

	// Step 3 has no row, so it counts as full
	private int stepCount() {
		return currentStep == 0 ? stepZeroCount : (currentStep == 1 ? stepOneCount : (currentStep == 2 ? stepTwoCount : 5));
	}

	/**
	 * Step 3 has no counter, so a call there changes nothing.
	 */
	private void setStepCount(int count) {
		if (currentStep == 0) {
			stepZeroCount = count;
		} else if (currentStep == 1) {
			stepOneCount = count;
		} else if (currentStep == 2) {
			stepTwoCount = count;
		}
	}

	/**
	 * Moves to the given step. Its row starts with its own free cells, and a pending carry or
	 * double entry does not carry over.
	 */
	public final void showStep(int step) {
		currentStep = step;
		// freeSlots is rebuilt from the stored count, so a row returned to with 2 digits has 3
		// free cells and entry goes on to the left of them.
		freeSlots = 5 - stepCount();
		doubleEntry = 0;
		extraInputMode = 0;
		// The current row turns light gray and the others transparent; at step 3 none is
		// highlighted.
		for (int r = 0; r < 3; r++)
			for (TextView cell : stepRows[r])
				cell.setBackgroundColor(r == currentStep ? Color.LTGRAY : Color.TRANSPARENT);
	}

	/**
	 * Puts selectedDigit in the next free cell of the current step's row, right to left. After
	 * the carry key the digit goes to the carry row instead, above the column left of the last
	 * filled cell; one carry shows at a time.
	 */
	public final void enterDigit() {
		if (extraInputMode == 1) {
			clearCarryRow();
			// The carry goes above the column left of the last filled cell: in step 0 with ones
			// and tens filled, stepCount is 2 and the carry lands in column 2. With 4 or more
			// cells filled the column is 0 or less, so nothing is placed, but the mode still ends.
			int column = 4 - stepCount();
			if (column > 0) {
				extraInputView.setText("Carry");
				carryCells[column].setText("" + selectedDigit);
				extraInputStack.push(carryCells[column]);
			}
			extraInputMode = 0;
			return;
		}
		// With no free cell left the digit is refused with an info message, which keeps freeSlots
		// - 1 from going below index 0.
		if (freeSlots <= 0) {
			showMessage("Information", "No more digits for this step. Move to the next step or check your answer", 2, false);
			return;
		}
		TextView[] cells = stepRows[currentStep];
		Stack stack = stepStack();
		doubleEntry = 0;
		// The first digit of step 1 also puts the 0 placeholder in the ones column
		if (currentStep == 1 && stepOneCount == 0) {
			cells[4].setText("0");
			stack.push(cells[4]);
			freeSlots = freeSlots - 1;
			doubleEntry = 1;
		}
		// Trace for step 1: the first digit sets cells[4] to 0 and drops freeSlots to 4, the digit
		// goes to cells[3], freeSlots becomes 3 and stepOneCount 2. In step 0 the first digit goes
		// straight to cells[4].
		cells[freeSlots - 1].setText("" + selectedDigit);
		stack.push(cells[freeSlots - 1]);
		freeSlots = freeSlots - 1;
		// freeSlots and the count move together, so showStep can rebuild freeSlots from the count.
		setStepCount(5 - freeSlots);
	}

	/**
	 * Pops the most recent cell of the given row and blanks it; an empty stack does nothing. Step
	 * counts, freeSlots and doubleEntry are not touched here.
	 */
	private static void deleteEntry(Stack stack) {
		if (!stack.empty()) {
			((TextView) stack.pop()).setText("");
		}
	}

	public final void deleteStepZeroEntry() {
		deleteEntry(stepZeroStack);
	}

	public final void deleteStepOneEntry() {
		deleteEntry(stepOneStack);
	}

	public final void deleteStepTwoEntry() {
		deleteEntry(stepTwoStack);
	}

	/**
	 * The clear key: blanks the current step's row and the carry.
	 */
	public final void performAction() {
		if (currentStep < 3) {
			while (!stepStack().empty())
				deleteEntry(stepStack());
			setStepCount(0);
			freeSlots = 5;
		}
		doubleEntry = 0;
		extraInputMode = 0;
		clearCarryRow();
	}

	/**
	 * The carry helper: the next digit key enters a carry, and the delete key removes it.
	 */
	public final void showHelp() {
		// The mode ends at the next enterDigit, showStep or performAction.
		extraInputMode = 1;
		Toast.makeText(getApplicationContext(), "Enter the carry digit", Toast.LENGTH_SHORT).show();
	}

	private void clearCarryRow() {
		// carryCells includes extraInputView, so the "Carry" label is blanked along with the
		// digits.
		for (TextView cell : carryCells)
			cell.setText("");
		extraInputStack.clear();
	}

	private void newProblem() {
		// Both factors run from 10 to 99, so the product has at most 4 digits
		firstFactor = random.nextInt(90) + 10;
		secondFactor = random.nextInt(90) + 10;
		// Tens and ones go to separate cells, so 47 shows as 4 and 7.
		topCells[0].setText(String.valueOf(firstFactor / 10));
		topCells[1].setText(String.valueOf(firstFactor % 10));
		middleCells[0].setText(String.valueOf(secondFactor / 10));
		middleCells[1].setText(String.valueOf(secondFactor % 10));
		// The loop borrows currentStep as its counter so that stepStack and setStepCount act on
		// each row in turn. It ends at 3, which is why showStep(0) has to follow. The stacks are
		// popped without blanking because every cell is blanked directly.
		for (currentStep = 0; currentStep < 3; currentStep++) {
			while (!stepStack().empty())
				stepStack().pop();
			setStepCount(0);
			for (TextView cell : stepRows[currentStep])
				cell.setText("");
		}
		clearCarryRow();
		// showStep(0) also sets freeSlots back to 5 and clears doubleEntry and the carry mode.
		showStep(0);
	}

	/**
	 * Every call counts one problem. answer is compared as it stands, and the score line is
	 * updated for both outcomes.
	 */
	public final void checkAnswer() {
		problemNumber = problemNumber + 1;
		if (answer == firstFactor * secondFactor) {
			correctCount = correctCount + 1;
			smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
			smileyImage.startAnimation(happyAnimation);
			// Say "correct" if TTS is turned on
			if (speaker != null) {
				speaker.speakFeedback(0);
				speaker.pause();
			}
		} else {
			smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
			smileyImage.startAnimation(sadAnimation);
			// Record the missed problem; an empty answer (999999) shows as "null"
			MathResultState missedState = new MathResultState();
			// The record keeps both factors, the answer as given and the product, which showRecord
			// reads back through toBundle.
			missedState.setValues(firstFactor, secondFactor, answer, firstFactor * secondFactor);
			problemRecords.add(missedState);
			if (speaker != null) {
				speaker.speakFeedback(1);
				speaker.pause();
			}
		}
		scoreLabel.setText("Score: " + correctCount + " out of " + problemNumber);

		// Finish the round or load a new problem
		if (problemNumber >= problemSetSize) {
			recordScore();
			showResultDialog();
		} else {
			newProblem();
		}
	}

	/**
	 * Stores the round in "score" under M / 2D, and in "bestScore" when it beats the best one of
	 * the same size (more correct, or as many in less time).
	 */
	private void recordScore() {
		scoreHelper = new ScoreDatabaseHelper(this);
		scoreHelper.createTables();
		String userId = settings.userId;
		String levelChar = "M";
		String typeChar = "2D";
		Integer correct = correctCount;
		Integer attempted = problemNumber;
		String elapsedTime = minutes + ":" + seconds + ":" + milliseconds;
		// For example, 7 of 10 gives 700 / 10 = 70.
		int percentScore = Math.round(correctCount * 100F / problemNumber);
		// Expected time: 10 s for each set of 5 problems
		float problemFactor = 10F * problemSetSize / 5;
		// Milliseconds round to whole seconds: 3 minutes, 20 seconds and 400 ms is 200, and with
		// 10 problems the factor is 20, giving 10 before roundToBucket.
		Integer roundedTimeScore = Math.round((minutes * 60 + seconds + Math.round(milliseconds / 1000F)) / problemFactor);
		Integer bucketScore = settings.roundToBucket(roundedTimeScore);
		int benchScore = settings.getTimeLimit(levelChar, typeChar);
		// With all answers correct and a bucket equal to bucket15, finalScore is benchScore ×
		// problemSetSize / 5, the same as maxScore.
		finalScore = Math.round(percentScore * benchScore * settings.bucket15 * 1.0F / (bucketScore * 100 * 1.0F)
				* (problemSetSize / 5F));
		maxScore = Math.round(benchScore * problemSetSize / 5F);

		// Keep at most timeLimit scores of this kind: the oldest goes first
		if (scoreHelper.countByCategoryType("score", levelChar, typeChar, 0, userId) >= timeLimit) {
			// Only one row is removed per round.
			scoreHelper.deleteOldest("score", levelChar, typeChar, userId);
		}
		scoreHelper.insertScore("score", userId, levelChar, typeChar, correct, attempted, elapsedTime, finalScore);
		Toast.makeText(getApplicationContext(), "Score recorded", Toast.LENGTH_SHORT).show();

		// bestScore rows are counted for this attempt count, so each round size keeps its own
		// best; with two or more rows neither branch runs.
		int bestScoreCount = scoreHelper.countByCategoryType("bestScore", levelChar, typeChar, attempted, userId);
		if (bestScoreCount <= 0) {
			scoreHelper.insertScore("bestScore", userId, levelChar, typeChar, correct, attempted, elapsedTime, finalScore);
		} else if (bestScoreCount <= 1) {
			// Columns: 0 the row id, 2 the correct count, 4 the "m:s:ms" time
			ArrayList bestRow = (ArrayList) scoreHelper.queryScoreRows("bestScore", levelChar, typeChar, attempted, userId).get(0);
			int bestCorrect = Integer.parseInt((String) bestRow.get(2));
			String[] timeField = ((String) bestRow.get(4)).split(":");
			// For example, "1:5:300" becomes 60000 + 5000 + 300 = 65300 ms.
			int bestMillis = Integer.parseInt(timeField[0]) * 60000 + Integer.parseInt(timeField[1]) * 1000 + Integer.parseInt(timeField[2]);
			// A tie on the correct count needs a strictly shorter time to replace the row.
			if (bestCorrect < correctCount || (bestCorrect == correctCount
					&& minutes * 60000 + seconds * 1000 + milliseconds < bestMillis)) {
				scoreHelper.updateScore("bestScore", Integer.valueOf((String) bestRow.get(0)), levelChar, typeChar,
						correct, attempted, elapsedTime, finalScore, userId);
			}
		}
		// The helper is opened anew on each call and closed once both tables are written.
		scoreHelper.close();
	}

	/**
	 * Stops the clock and builds the summary: a message from the percent correct, the score, and
	 * the unpadded time such as "1 : 5 : 300", then the point count-up and DONE.
	 */
	private void showResultDialog() {
		// Turn off the timer
		timerHandler.removeCallbacks(timerRunnable);

		resultDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();
		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_point_dialog, null);
		resultDialog.setView(dialogLayout);
		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.ctitleid);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.score_id);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.time_taken_id);
		scoreView = (TextView) dialogLayout.findViewById(R.id.points_1);

		// Set messages according to scores
		float scoreFraction = correctCount * 100F / problemNumber;
		// The percent picks the message: 5 of 5 is 100 and "That's fabulous!!!", 19 of 20 is 95
		// and "Excellent!", 4 of 5 is 80 and "Good job", 3 of 5 is 60 and "Not bad", and anything
		// lower is "Keep trying...".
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
		tv2.setText("Score : " + correctCount + " out of " + problemNumber);
		tv3.setText("Time  : " + minutes + " : " + seconds + " : " + milliseconds);

		// Count the points up from 0
		scoreCounter = 0;
		shownScore = 0;
		scoreHandler = new Handler();
		scoreHandler.post(counterRunnable);
		// REVIEW is offered only when at least one problem was missed.
		if (correctCount < problemNumber) {
			resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW", new ProblemRecordListener2(this));
		}
		resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE", new ExitDialogListener(this));
		resultDialog.setOnKeyListener(new DialogKeyBlockListener2(this));
		// Touches outside the result dialog do not close it.
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();
	}

	/**
	 * Shows one missed problem from recordIter. NEXT hands on the same iterator and the count of
	 * this record, so the numbers run 1), 2), ...
	 */
	public final void showRecord(String title, String message, Integer count, Iterator recordIter) {
		reportDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		Bundle problemParams = new Bundle();
		count = count + 1;
		// When the iterator is exhausted, problemParams stays an empty Bundle, so the factors and
		// product read 0 and the answer reads null.
		if (recordIter.hasNext()) {
			problemParams = ((MathResultState) recordIter.next()).toBundle();
		}
		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_incorrect_report, null);
		reportDialog.setView(dialogLayout);
		((TextView) dialogLayout.findViewById(R.id.errorid_0)).setText(count + ")");
		((TextView) dialogLayout.findViewById(R.id.errorid_1)).setText("Problem given: " + problemParams.getInt("xVal")
				+ " x " + problemParams.getInt("yVal") + " = ?");
		((TextView) dialogLayout.findViewById(R.id.errorid_2)).setText("Correct answer: " + problemParams.getInt("ansVal"));
		((TextView) dialogLayout.findViewById(R.id.errorid_3)).setText("Your answer   : " + problemParams.getString("zVal"));
		reportDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT", new ClearAndExitListener(this));
		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT", new RecordNextListener(this, recordIter, count));
		reportDialog.show();
	}

	/**
	 * Help pages 0 to 3 (helpScreen). The timer stays paused until the pages are left.
	 */
	public final void showTips(String title, String message) {
		pauseTimer();
		helpDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		View dialogLayout = getLayoutInflater().inflate(R.layout.custom_help_alert_dialog, null);
		helpDialog.setView(dialogLayout);
		ImageView iv1 = (ImageView) dialogLayout.findViewById(R.id.cbodyimageid);
		// Any value outside 0 to 2 shows the fourth page.
		if (helpScreen == 0) {
			iv1.setImageResource(R.drawable.mult_long_help_01);
		} else if (helpScreen == 1) {
			iv1.setImageResource(R.drawable.mult_long_help_02);
		} else if (helpScreen == 2) {
			iv1.setImageResource(R.drawable.mult_long_help_03);
		} else {
			iv1.setImageResource(R.drawable.mult_long_help_04);
		}
		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS", new HelpTipsListener2(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT", new RestartListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT", new HelpNextListener(this));
		// Moving forward or staying on a page uses dialog_animation, moving back dialog_animationR.
		if (previousHelpScreen <= helpScreen) {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}
		// Stored after the comparison, so the next call compares against the page shown now.
		previousHelpScreen = helpScreen;
		helpDialog.show();
	}

	/**
	 * iconNumber 1 shows the help icon, 2 the info icon. OK confirms when the title is "Confirm";
	 * CANCEL is added only when setCancel is true.
	 */
	public final void showMessage(String title, String message, Integer iconNumber, boolean setCancel) {
		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		// The title is shown as given, and ConfirmDialogListener2 receives the same text.
		alertDialog.setTitle(title);
		if (iconNumber == 1) {
			alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconNumber == 2) {
			alertDialog.setIcon(R.mipmap.ic_info);
		}
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ConfirmDialogListener2(this, title));
		if (setCancel) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new CancelDialogListener(this));
		}
		alertDialog.show();
		// The message view exists only after show()
		TextView tView = (TextView) alertDialog.findViewById(android.R.id.message);
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(Color.RED);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mult_long_calc_page);

		settings = (GlobalClass) getApplicationContext();
		problemSetSize = settings.questionsPerRound;
		timeLimit = settings.maxScoreRows;
		// Spoken feedback is on only when a session exists at creation time.
		speaker = GlobalClass.getSession();
		// The static help position starts again from the first page for each new screen.
		helpScreen = 0;
		previousHelpScreen = 0;

		// extraInputView is the same cell as the first entry of carryCells.
		extraInputView = (TextView) findViewById(R.id.rC0c1);
		carryCells = row(R.id.rC0c1, R.id.rC0c2, R.id.rC0c3, R.id.rC0c4, R.id.rC0c5);
		topCells = row(R.id.r1c4, R.id.r1c5);
		middleCells = row(R.id.r2c4, R.id.r2c5);
		stepRows[0] = row(R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5);
		stepRows[1] = row(R.id.r4c1, R.id.r4c2, R.id.r4c3, R.id.r4c4, R.id.r4c5);
		stepRows[2] = row(R.id.r5c1, R.id.r5c2, R.id.r5c3, R.id.r5c4, R.id.r5c5);
		scoreLabel = (TextView) findViewById(R.id.score);
		timerView = (TextView) findViewById(R.id.timerValue);
		smileyImage = (ImageView) findViewById(R.id.imageView1);

		// Happy shake sideways, sad shake up and down
		happyAnimation = new TranslateAnimation(-10, 10, 0, 0);
		sadAnimation = new TranslateAnimation(0, 0, -10, 10);
		// Both shakes last 500 ms per leg, repeat 50 times reversing direction, and keep their
		// final offset.
		for (TranslateAnimation shake : new TranslateAnimation[] {happyAnimation, sadAnimation}) {
			shake.setDuration(500);
			shake.setRepeatCount(50);
			shake.setRepeatMode(Animation.REVERSE);
			shake.setFillAfter(true);
		}

		// Set the activity action bar title
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.show();
		actionBar.setTitle("2-Digit Multiplication");

		newProblem();

		// Start the timer
		updatedTime = 0;
		resetStartTime();
		resetPauseTime();
		timerHandler.postDelayed(timerRunnable, 0);

		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Each key gets a listener built with this activity and the AudioManager: digits 0 to 9,
		// clear, delete one, carry and check.
		findViewById(R.id.b0).setOnClickListener(new SelectModeZeroListener(this, audioManager));
		findViewById(R.id.b1).setOnClickListener(new SelectModeOneListener(this, audioManager));
		findViewById(R.id.b2).setOnClickListener(new SelectModeTwoListener(this, audioManager));
		findViewById(R.id.b3).setOnClickListener(new SelectModeThreeListener(this, audioManager));
		findViewById(R.id.b4).setOnClickListener(new SelectModeFourListener(this, audioManager));
		findViewById(R.id.b5).setOnClickListener(new SelectModeFiveListener(this, audioManager));
		findViewById(R.id.b6).setOnClickListener(new SelectModeSixListener(this, audioManager));
		findViewById(R.id.b7).setOnClickListener(new SelectModeSevenListener(this, audioManager));
		findViewById(R.id.b8).setOnClickListener(new DigitEightListener(this, audioManager));
		findViewById(R.id.b9).setOnClickListener(new DigitNineListener(this, audioManager));
		findViewById(R.id.bClear).setOnClickListener(new ActionClickListener2(this, audioManager));
		findViewById(R.id.bClear_1by1).setOnClickListener(new DeleteClickListener2(this, audioManager));
		findViewById(R.id.bCarry).setOnClickListener(new MultHelpListener(this, audioManager));
		findViewById(R.id.bCheck).setOnClickListener(new SubmitAnswerListener2(this, audioManager));
		// The step key gets a click listener and a long-click listener, and the long-click one
		// also receives the button itself.
		Button bStep = (Button) findViewById(R.id.bStep);
		bStep.setOnClickListener(new StepAdvanceListener(this, audioManager));
		bStep.setOnLongClickListener(new StepHintLongClickListener(this, audioManager, bStep));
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
			// Settings stop the clock through pauseTimer, and SetSizeListener2 gets the radio
			// group and layout to read the choice.
			pauseTimer();
			settingsDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
			View dialogLayout = getLayoutInflater().inflate(R.layout.custom_setting_alert_dialog, null);
			settingsDialog.setView(dialogLayout);
			RadioGroup rb = (RadioGroup) dialogLayout.findViewById(R.id.radioSelId);
			settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE", new SetSizeListener2(this, rb, dialogLayout));
			// Neither keys nor outside touches close the settings dialog.
			settingsDialog.setOnKeyListener(new DialogKeyBlockListener22(this));
			settingsDialog.setCanceledOnTouchOutside(false);
			settingsDialog.show();
			return true;

		case R.id.action_help:
			// showTips stops the clock itself.
			showTips("Tips:", "Help screen: " + String.valueOf(helpScreen));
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

	// No dialog stays attached to a hidden activity; onResume reopens only the result dialog.
	private void dismissDialogs() {
		// All five dialog fields are covered; a null one has not been built yet.
		for (AlertDialog dialog : new AlertDialog[] {resultDialog, reportDialog, alertDialog, helpDialog, settingsDialog}) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissDialogs();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A finished round shows its result dialog again after returning.
		if (problemNumber >= problemSetSize) {
			showResultDialog();
		}
	}

	@Override
	public void onStop() {
		// Dialogs are dismissed again on stop as well as on pause.
		super.onStop();
		dismissDialogs();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the callbacks stops the timer Handler from running timerRunnable after the
		// activity is gone.
		timerHandler.removeCallbacks(timerRunnable);
	}
}
