package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import java.util.Stack;

public class testAddMultiDigitActivity extends android.support.v7.app.AppCompatActivity {

	// AlertDialog variables
	AlertDialog resultDialog;
	AlertDialog alertDialog;
	AlertDialog reportDialog;
	AlertDialog helpDialog;
	AlertDialog settingsDialog;

	// Constants
	private final int maxTimeMillis = 5000;
	private final int hintDelayMillis = 1200;

	// Static variables
	static int entryComplete = 0;
	/**
	 * digitStack is static. It is shared across instances, and clearTopDigit can reach it without
	 * an instance.
	 */
	static Stack digitStack = new Stack();
	/**
	 * The help page position is static, so it carries over between activity instances in the same
	 * process.
	 */
	static int helpScreen = 0;
	static int previousHelpPage = 0;
	private static int pendingState = 0;

	private int speakerEnabled = 0;
	private int firstOperand = 0; // number on top row
	private int secondOperand = 0; // number on middle row
	int userAnswer = 0; // user's answer on the bottom row
	String zeroDigit = "";
	String answerDigits = "";
	private String partialAnswer = "";
	int currentDigit = 0;
	private int correctCount = 0;
	int attemptCount = 0;
	private int problemActive = 0;
	int questionsPerRound = 0;
	private int timeLimit = 0;
	private int minOneDigit = 1;
	private int maxOneDigit = 9;
	private int minTwoDigit = 10;
	private int maxTwoDigit = 99;
	private int minComplex = 99;
	private int maxComplex = 9999;
	private int resetCount = 0;
	int digitPosition = 1;
	/**
	 * Drives the digit split and the carry tests in newProblem.
	 */
	private int radix = 10;
	private int spareCount = 0;
	int carryPending = 0;
	int carryState = 0;
	/**
	 * The answer column last filled, 5 being rightmost. It decides where the carry digit appears.
	 */
	int currentColumn = 5;
	int addMode = 0; // -1 simple, 0 2-digit, 1 2-digit with carry, 2 complex
	int scoreLimit = 1;
	int confirmFlag = 0;
	int finalScore = 0;
	Stack carryStack = new Stack();

	// Other
	TextView carryCell1;
	TextView carryCell2;
	TextView carryCell3;
	TextView carryCell4;
	TextView carryCell5;
	TextView topCell1;
	TextView topCell2;
	TextView topCell3;
	TextView topCell4;
	TextView topCell5;
	TextView middleCell1;
	TextView middleCell2;
	TextView middleCell3;
	TextView middleCell4;
	TextView middleCell5;
	TextView answerCell1;
	TextView answerCell2;
	TextView answerCell3;
	TextView answerCell4;
	TextView answerCell5;
	TextView scoreText;
	TextView timerText;
	ImageView smileyImage;
	TranslateAnimation happyAnimation;
	TranslateAnimation sadAnimation;
	GlobalClass settings;
	private FeedbackSpeaker feedbackSpeaker;
	Integer counterValue = 0;
	Integer lastCounterValue = 0;
	String counterText = "";
	LinkedList problemRecords = new LinkedList();
	TextView counterView;
	ScoreDatabaseHelper scoreHelper;
	Random random = new Random();
	long timerStarted = 0; // start time for timer
	Handler handler = new Handler();
	long segmentMillis = 0; // Elapsed time for current session
	long totalMillis = 0; // Accumulative elapsed time session
	long nowMillis = 0;
	long lastPauseMillis = 0;
	long pauseOffset = 0;
	int elapsedMinutes = 0;
	int elapsedSeconds = 0;
	int elapsedMillis = 0;
	Handler resultHandler;

	float soundVolume = 0.5f;

	private Runnable counterRunnable = new CounterRunnable(this);

	Runnable clockRunnable = new ElapsedTimeRunnable(this);

	/**
	 * Shows one missed problem from recordIter. NEXT passes the same iterator and the raised
	 * count, so each press advances one record. title and message must be non-null, since
	 * isEmpty() is called on them.
	 */
	public final void showProblemRecordDialog(String title, String message,
			Integer count, Iterator recordIter) {

		// Make sure the timer is paused
		lastPauseMillis = nowMillis;
		// Keeps the last clock reading and stops clockRunnable while the dialog is up.
		handler.removeCallbacks(clockRunnable);

		reportDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();
		Bundle problemParams = new Bundle();

		// Get the problem from the linked list
		count = count + 1;
		// With an exhausted iterator the bundle stays empty, so the numbers show 0 and the answer
		// shows "null".
		if (recordIter.hasNext()) {
			MathResultState problemState = (MathResultState) recordIter.next();
			problemParams = problemState.toBundle();

		}

		if (title.isEmpty()) {
			title = "";
		}

		if (message.isEmpty()) {
			message = "";
		}

		// Custom dialog
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(
				R.layout.custom_incorrect_report, null);
		reportDialog.setView(dialogLayout);

		// Set view contents
		TextView tv0 = (TextView) dialogLayout.findViewById(R.id.errorid_0);
		TextView tv1 = (TextView) dialogLayout.findViewById(R.id.errorid_1);
		TextView tv2 = (TextView) dialogLayout.findViewById(R.id.errorid_2);
		TextView tv3 = (TextView) dialogLayout.findViewById(R.id.errorid_3);

		// count was raised above, so a first call with 0 labels the record "1)".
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
				new ClearAndFinishDialogClickListener(this));

		reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new NextProblemRecordDialogClickListener(this, recordIter, count));
		reportDialog.show();

	}

	/**
	 * Runs at the end of a round and again from onResume while the round is over. Each call adds
	 * segmentMillis to totalMillis.
	 */
	private void showResultDialog()
	{

		// Close out timing session
		totalMillis += segmentMillis;

		// Turn off the timer
		handler.removeCallbacks(clockRunnable);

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
		counterView = (TextView) dialogLayout.findViewById(R.id.points_1);

		// Set messages according to scores
		float scoreFraction = ((float) correctCount / (float) attemptCount) * 100;
		// scoreFraction is a percentage. 19 of 20 gives 95 and "Excellent!". Only a perfect round
		// passes 99.9.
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
		tv3.setText("Time  : " + elapsedMinutes + " : " + elapsedSeconds
				+ " : " + elapsedMillis);

		tv1.setGravity(Gravity.LEFT);
		tv2.setGravity(Gravity.CENTER);
		tv3.setGravity(Gravity.CENTER);
		counterView.setGravity(Gravity.CENTER);

		resultHandler = new Handler();
		counterValue = 0;
		// counterRunnable runs on its own handler, apart from the clock handler whose callbacks
		// were just removed.
		resultHandler.post(counterRunnable);
		// REVIEW is offered only when at least one problem was missed.
		if (correctCount < attemptCount) {
			resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW",
					new ProblemRecordDialogClickListener(this));
		}
		resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
				new FinishDialogClickListener(this));

		resultDialog.setOnKeyListener(new DialogKeyBlocker(this));
		// Outside touches do not close the result dialog.
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();

	}

	public final void showTipDialog(String title, String message) {

		// Make sure the timer is paused
		lastPauseMillis = nowMillis;
		handler.removeCallbacks(clockRunnable);

		helpDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		if (title.isEmpty()) {
			title = "";
		}

		if (message.isEmpty()) {
			message = "";
		}

		// Custom dialog
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.custom_help_alert_dialog,
				null);
		helpDialog.setView(dialogLayout);

		// Set view contents
		if (helpScreen == 0) {
			ImageView iv1 = (ImageView) dialogLayout
					.findViewById(R.id.cbodyimageid);
			// addMode -1 sets no image, leaving the layout's own content.
			if (addMode == 0) {
				iv1.setImageResource(R.drawable.two_dig_add_01);
			} else if (addMode == 1) {
				iv1.setImageResource(R.drawable.two_dig_add_carry_01);
			} else if (addMode == 2) {
				iv1.setImageResource(R.drawable.complex_add_01);
			}
		} else if (helpScreen == 1) {
			ImageView iv1 = (ImageView) dialogLayout
					.findViewById(R.id.cbodyimageid);
			if (addMode == 0) {
				iv1.setImageResource(R.drawable.problem_set_selection_01);
			} else if (addMode == 1) {
				iv1.setImageResource(R.drawable.two_dig_add_carry_02);
			} else if (addMode == 2) {
				iv1.setImageResource(R.drawable.problem_set_selection_01);
			}
		}

		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS",
				new HelpDecrementDialogClickListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
				new ResetAndRestartClickListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
				new HelpIncrementDialogClickListener(this));

		// Moving forward or staying on a page uses dialog_animation. Moving back uses
		// dialog_animationR.
		if (previousHelpPage <= helpScreen) {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}

		// Saved after the animation is chosen, so the next call can tell the direction.
		previousHelpPage = helpScreen;
		helpDialog.show();

	}

	/**
	 * Blanks and pops only the latest cell. An empty stack does nothing.
	 */
	public static void clearTopDigit() {

		// Remove the most recent digit from the stack and blank its cell
		TextView tv;
		if (!digitStack.empty()) {
			tv = (TextView) digitStack.pop();
			tv.setText("");
		}
	}

	// The clock resumes by itself through lastPauseMillis, so nothing static is left to reset.
	static void resetForm() {
	}

	static void resetCounters() {
	}

	private void loadQuestionsPerRound() {
		questionsPerRound = settings.questionsPerRound;

	}

	/**
	 * Clears all rows and stacks, draws operands for addMode, lays them out right-aligned and
	 * marks the problem active. Any other addMode keeps the previous operands.
	 */
	private void newProblem() {

		answerDigits = "";
		partialAnswer = "";
		topCell1.setText("");
		topCell2.setText("");
		topCell3.setText("");
		topCell4.setText("");
		topCell5.setText("");
		middleCell1.setText("");
		middleCell2.setText("");
		middleCell3.setText("");
		middleCell4.setText("");
		middleCell5.setText("");
		clearAnswerRow();
		clearCarryStack();
		answerDigits = "";
		partialAnswer = "";

		if (addMode == -1) {
			// nextInt excludes its bound, so operands here run from 1 to 8.
			firstOperand = random.nextInt(maxOneDigit - minOneDigit)
					+ minOneDigit;
			secondOperand = random.nextInt(maxOneDigit - minOneDigit)
					+ minOneDigit;
		} else if (addMode == 0) {
			// Repeat until neither column carries
			do {
				// Two-digit operands run from 10 to 98. A pair such as 47 + 38 (7 + 8 = 15) is
				// redrawn.
				firstOperand = random.nextInt(maxTwoDigit - minTwoDigit)
						+ minTwoDigit;
				secondOperand = random.nextInt(maxTwoDigit - minTwoDigit)
						+ minTwoDigit;
			} while ((((firstOperand % radix) + (secondOperand % radix)) >= radix)
					|| (((firstOperand / radix) + (secondOperand / radix)) >= radix));

		} else if (addMode == 1) {
			// Repeat until at least one column carries
			do {
				// Keeps only pairs where some column reaches 10, e.g. 47 + 38. A pair such as 41 +
				// 32 is redrawn.
				firstOperand = random.nextInt(maxTwoDigit - minTwoDigit)
						+ minTwoDigit;
				secondOperand = random.nextInt(maxTwoDigit - minTwoDigit)
						+ minTwoDigit;
			} while ((((firstOperand % radix) + (secondOperand % radix)) <= (radix - 1))
					&& (((firstOperand / radix) + (secondOperand / radix)) <= (radix - 1)));

		} else if (addMode == 2) {
			// Complex operands run from 99 to 9998, so a sum can need five columns, e.g. 9998 +
			// 9998 = 19996.
			firstOperand = random.nextInt(maxComplex - minComplex)
					+ minComplex;
			secondOperand = random.nextInt(maxComplex - minComplex)
					+ minComplex;
		}

		// Set the top row
		int workOperand = firstOperand;
		int digitValue = 0;
		int digitCounter = 0;
		// Splits the operand starting from the ones digit. For complex problems 4071 puts 1, 7, 0,
		// 4 in columns 5, 4, 3, 2. Two-digit problems use columns 4 and 3.
		while (workOperand != 0) {
			digitValue = workOperand % radix;
			workOperand = workOperand / radix;

			if (addMode == 2) {
				if (digitCounter == 0) {
					topCell5.setText(String.valueOf(digitValue));
				} else if (digitCounter == 1) {
					topCell4.setText(String.valueOf(digitValue));
				} else if (digitCounter == 2) {
					topCell3.setText(String.valueOf(digitValue));
				} else if (digitCounter == 3) {
					topCell2.setText(String.valueOf(digitValue));
				}
			} else {
				if (digitCounter == 0) {
					topCell4.setText(String.valueOf(digitValue));
				} else if (digitCounter == 1) {
					topCell3.setText(String.valueOf(digitValue));
				}
			}
			digitCounter += 1;
		}

		// Set the middle row
		digitValue = 0;
		digitCounter = 0;
		workOperand = secondOperand;
		while (workOperand != 0) {
			digitValue = workOperand % radix;
			workOperand = workOperand / radix;
			if (addMode == 2) {
				if (digitCounter == 0) {
					middleCell5.setText(String.valueOf(digitValue));
				} else if (digitCounter == 1) {
					middleCell4.setText(String.valueOf(digitValue));
				} else if (digitCounter == 2) {
					middleCell3.setText(String.valueOf(digitValue));
				} else if (digitCounter == 3) {
					middleCell2.setText(String.valueOf(digitValue));
				}
			} else {
				if (digitCounter == 0) {
					middleCell4.setText(String.valueOf(digitValue));
				} else if (digitCounter == 1) {
					middleCell3.setText(String.valueOf(digitValue));
				}
			}
			digitCounter += 1;
		}

		// The plus sign sits in the column left of the widest operand.
		if (addMode == 2) {
			middleCell1.setText("+");
		} else {
			middleCell2.setText("+");
		}

		// Activate the problem
		problemActive = 1;

	}

	/**
	 * Unlike clearAnswerRow, this blanks each popped cell.
	 */
	private void resetDigitStack() {

		// Loop through existing digits and eliminate them from the stack
		while (!digitStack.empty()) {
			TextView tView = (TextView) digitStack.pop();
			tView.setText("");
		}

		// Reset digit position to the 1's place
		digitPosition = 1;

	}

	private void clearCarryStack() {

		// Loop through the carry stack and eliminate them from the stack
		while (!carryStack.empty()) {
			carryStack.pop();
		}

	}

	private void recordScore() {

		// Open the database
		scoreHelper = new ScoreDatabaseHelper(this);
		scoreHelper.createTables();

		String userId = "";
		String typeChar = "";
		String levelChar = "";
		float problemFactor = 1;

		// Assign userId
		userId = settings.userId;

		// Compute a factor value for the current operation
		if (addMode == 0) {
			typeChar = "2D";
			problemFactor = 2;
		} else if (addMode == 1) {
			typeChar = "3D";
			problemFactor = 3;
		} else if (addMode == 2) {
			typeChar = "4D";
			problemFactor = 5;
		} else {
			typeChar = "UN";
		}

		levelChar = "A";

		// Set values for writing to database
		Integer correctScoreInt = correctCount;
		Integer attemptCountInt = attemptCount;

		// Elapsed time is stored as "m:s:ms" without padding, e.g. "1:5:300". The best-score
		// comparison below parses this form.
		String elapsedTime = String.valueOf(elapsedMinutes) + ":"
				+ String.valueOf(elapsedSeconds) + ":"
				+ String.valueOf(elapsedMillis);

		// Compute the percent score
		Integer percentScoreInt = Math
				.round((((float) correctCount / (float) attemptCount) * 100));

		// Scale the factor by the number of questions per round
		problemFactor = problemFactor * questionsPerRound / 5;

		// Compute the rounded time score value
		Integer roundedTimeScoreInt = Math
				.round(((float) (elapsedMinutes * 60 + elapsedSeconds
						+ Math.round((float) elapsedMillis / 1000)) / problemFactor));

		// Round the time score into a bucket
		Integer bucketScoreInt = settings.roundToBucket(roundedTimeScoreInt);

		// Compute the earned points
		int benchScoreInt = settings.getTimeLimit(levelChar, typeChar);
		// Worked numbers: 8 of 10 correct gives percentScoreInt 80. addMode 1 with 10 questions
		// scales problemFactor to 3 * 10 / 5 = 6. An elapsed time of 1:30:400 gives 90 + 0 = 90
		// seconds, because the milliseconds are rounded to whole seconds first, and a time score
		// of 15 before bucketing. A perfect round whose bucket equals bucket15 earns benchScoreInt
		// * questionsPerRound / 5 points.
		finalScore = Math.round(percentScoreInt * benchScoreInt
				* settings.bucket15 * 1.0F / (bucketScoreInt * 100 * 1.0F)
				* ((float) questionsPerRound / 5));
		// scoreLimit is that perfect-round amount, e.g. a benchmark of 40 with 10 questions gives
		// 80.
		scoreLimit = Math.round(settings.getTimeLimit(levelChar, typeChar)
				* questionsPerRound / (float) 5);

		// Record a score for the problem set.
		// If the table already holds the allowed number of scores for this
		// problem mode, delete the oldest

		// Add/update timed scores
		// Once this level, type and userId hold timeLimit rows or more, the oldest row is
		// removed before the insert. timeLimit comes from settings.maxScoreRows.
		if (scoreHelper.countByCategoryType("score", levelChar, typeChar,
				0, userId) >= timeLimit) {
			// Delete the oldest
			scoreHelper.deleteOldest("score", levelChar, typeChar, userId);
		}
		// Now that there is space for an additional record, add it
		scoreHelper.insertScore("score", userId, levelChar, typeChar,
				correctScoreInt, attemptCountInt, elapsedTime, finalScore);
		Toast.makeText(this.getApplicationContext(), "Score recorded",
				Toast.LENGTH_SHORT).show();

		scoreHelper.queryScoreRows("score", levelChar, typeChar, 0,
				userId);

		// Add the problem set record to the table (if not there already) or
		// update it if the new result is better
		int bestScoreCount = scoreHelper.countByCategoryType("bestScore",
				levelChar, typeChar, attemptCountInt, userId);

		// With no best-score row for this attempt count, one is inserted. With exactly one, it may
		// be replaced. With more than one, nothing changes.
		if (bestScoreCount <= 0) {

			// There is not a record, so insert the default
			scoreHelper.insertScore("bestScore", userId, levelChar,
					typeChar, correctScoreInt, attemptCountInt, elapsedTime,
					finalScore);

		} else if (bestScoreCount <= 1) {
			// There is a record, so check to see if it should be updated.
			ArrayList cursorArray = scoreHelper.queryScoreRows("bestScore",
					levelChar, typeChar, attemptCountInt, userId);

			Integer minScoreInt = 5000;
			Integer longTimeInt = 5000;
			Integer recordID = -1;
			Integer sameScore = 0;

			// Loop through each record in the cursor
			for (Iterator i = cursorArray.iterator(); i.hasNext();) {

				// Retrieve each row of data
				ArrayList arrayRow = (ArrayList) i.next();

				// Loop through each column (cell) in the row
				int arrayColumn = 0;
				// Columns are read by position: 0 is the row id, 2 the correct count and 4 the
				// "m:s:ms" time.
				for (Iterator j = arrayRow.iterator(); j.hasNext();) {

					// Access the cell value
					String strValue = (String) j.next();

					if (arrayColumn == 0) {

						// Current record ID
						recordID = Integer.valueOf(strValue);

					}

					if (arrayColumn == 2) {

						// Current score
						Integer currentScore = Integer.valueOf(strValue);

						// A higher correct count replaces the stored row. The break stops reading
						// the rest of that row.
						if (currentScore < correctScoreInt) {
							scoreHelper.updateScore("bestScore", recordID,
									levelChar, typeChar, correctScoreInt,
									attemptCountInt, elapsedTime, finalScore,
									userId);
							break;
						}
						if (currentScore == correctScoreInt) {
							// Equal score. Decide based on time.
							sameScore = 1;
						}

					} else if (arrayColumn == 4 && sameScore == 1) {

						// Compare the overall time. The shorter is better
						String[] timeField = strValue.split(":");
						// e.g. "1:5:300" gives 65000 + 300 = 65300 ms. The session time is built
						// the same way and must be strictly shorter to replace the row.
						int elapsedTimeMillis = (Integer.valueOf(timeField[0])
								.intValue())
								* 60 * 1000
								+ Integer.valueOf(timeField[1]).intValue()
								* 1000;
						Integer recordTimeInt = Integer.valueOf(timeField[2])
								.intValue() + elapsedTimeMillis;
						Integer sessionTimeInt = Integer
								.valueOf(elapsedMinutes * 60 * 1000
										+ elapsedSeconds * 1000
										+ elapsedMillis);

						if (sessionTimeInt < recordTimeInt) {
							scoreHelper.updateScore("bestScore", recordID,
									levelChar, typeChar, correctScoreInt,
									attemptCountInt, elapsedTime, finalScore,
									userId);
						}
						sameScore = 0;

					}

					arrayColumn += 1;
				}

			}

		}

		scoreHelper.close();

	}

	public final void clearAnswerRow() {

		// Clear the current answer row and the digit positions
		answerDigits = "";
		partialAnswer = "";
		digitPosition = 1;
		entryComplete = 0;
		answerCell1.setText("");
		answerCell2.setText("");
		answerCell3.setText("");
		answerCell4.setText("");
		answerCell5.setText("");

		// Clear the digit stack of the answer
		while (!digitStack.empty()) {
			digitStack.pop();
		}

		// Clear the carry stack of the answer
		clearCarryStack();

		confirmFlag = 0;
		// currentColumn returns to 5, so a carry entered before any digit goes to carryCell4.
		currentColumn = 5;

	}

	public final void clearCarryRow() {

		// Clear the current carry row
		carryCell1.setText("");
		carryCell2.setText("");
		carryCell3.setText("");
		carryCell4.setText("");
		carryCell5.setText("");

		// Clear the carry stack
		clearCarryStack();

		carryState = 0;

	}

	/**
	 * The carry key: the next digit key places the carry digit instead of an answer digit.
	 */
	public final void popupCarryHelper() {
		carryPending = 1;
	}

	public final void checkAnswer() {

		// When confirmFlag is 1, the check goes on even with a clear answer box.
		if ((userAnswer == 999999) && (confirmFlag != 1)) {
			// The answer box is clear. Do nothing.
			return;
		}

		// If a problem was active, increment the attempt count
		if (problemActive == 1) {
			// problemActive keeps one problem from being counted twice. It is cleared below and
			// set again only by newProblem.
			attemptCount = attemptCount + 1;
		}

		// Check to see if the user's answer is correct
		if (userAnswer == firstOperand + secondOperand) {

			// If a problem was active, increment the score
			if (problemActive == 1) {
				correctCount = correctCount + 1;
			}

			scoreText.setText("Score: " + correctCount + " out of "
					+ attemptCount);
			smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
			smileyImage.startAnimation(happyAnimation);

			// Say "correct" if TTS is turned on
			if (speakerEnabled == 1) {
				feedbackSpeaker.speakFeedback(0);
				feedbackSpeaker.pause();

			}

		} else {

			scoreText.setText("Score: " + correctCount + " out of "
					+ attemptCount);
			smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
			smileyImage.startAnimation(sadAnimation);

			// Record the missed problem
			MathResultState missedState = new MathResultState();
			missedState.setValues(firstOperand, secondOperand, userAnswer, firstOperand + secondOperand);
			// Each miss is appended, so problemRecords lists misses in the order they occurred.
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
		if (attemptCount >= questionsPerRound) {
			// The score is saved before the result dialog is built. showResultDialog then stops
			// the clock.
			recordScore();
			showResultDialog();
		} else {
			newProblem();
		}

	}

	/**
	 * Places currentDigit either as the single carry digit, when carryPending is 1, or as the next
	 * answer digit. Modes other than 0, 1 and 2 take no answer digits.
	 */
	public final void enterDigit() {

		// Manage the entry of digits into the answer row

		if (carryPending == 1) {

			// Clear the carry row
			clearCarryRow();

			// Carry is pending. The current digit becomes the active carry
			// digit
			if (currentColumn == 5) {

				// The carry digit goes one column left of the last answer cell filled: column 5
				// puts it in carryCell4, column 4 in carryCell3 and column 3 in carryCell2. Any
				// other column shows no carry, but carryState still becomes 1.
				carryCell1.setText("Carry");
				carryCell4.setText("" + currentDigit);
				carryStack.push(carryCell4);

			} else if (currentColumn == 4) {

				carryCell1.setText("Carry");
				carryCell3.setText("" + currentDigit);
				carryStack.push(carryCell3);

			} else if (currentColumn == 3) {

				carryCell1.setText("Carry");
				carryCell2.setText("" + currentDigit);
				carryStack.push(carryCell2);

			}

			// Clearing the carry row first means at most one carry digit is shown at a time. The
			// carry digit is never added to answerDigits.
			carryPending = 0;
			carryState = 1;

		} else {

			// No carry is pending. Clear the carry row
			clearCarryRow();

			// If this is a complex problem, there are five (5) columns for
			// entry. Reflect that.
			if (addMode == 2) {

				// Refresh the display based on the position of the cursor
				if (digitPosition == 1) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;

					// The digit shows in the fifth column of the answer row
					answerCell5.setText("" + currentDigit);
					// Entry runs right to left. Each digit is prepended to answerDigits, and its
					// cell is pushed so deletes blank the latest cell first.
					digitStack.push(answerCell5);
					currentColumn = 5;

					// Advance to the next digit position for subsequent answer
					// input
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 2) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;

					// The digit shows in the fourth column of the answer row
					answerCell4.setText("" + currentDigit);
					digitStack.push(answerCell4);
					currentColumn = 4;

					// Advance to the next digit position for subsequent answer
					// input
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 3) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;

					// The digit shows in the third column of the answer row
					answerCell3.setText("" + currentDigit);
					digitStack.push(answerCell3);
					currentColumn = 3;
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 4) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;
					// From the fourth digit on, partialAnswer also collects the digit, so the
					// fifth press can place it ahead of the final digit.
					partialAnswer = partialAnswer + String.valueOf(currentDigit);

					// The digit shows in the second column of the answer row
					answerCell2.setText("" + currentDigit);
					digitStack.push(answerCell2);
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 5) {

					// Add the leading digit and cut off the trailing digit
					partialAnswer = partialAnswer + String.valueOf(currentDigit);
					// Fifth key press: digits 4, 3, 2, 1, 0 build "1234" with partialAnswer "1",
					// then "10" + "234" = "10234".
					String elidedDigits = answerDigits.substring(1,
							answerDigits.length());
					answerDigits = partialAnswer + elidedDigits;
					// The fourth digit shifts into column 1 and the new digit fills column 2.
					// clearTopDigit drops answerCell2 from the stack before both cells are pushed
					// again.
					answerCell1.setText("" + answerCell2.getText());
					clearTopDigit();
					answerCell2.setText("" + currentDigit);

					// Push both cells so that two presses of the backspace
					// button clear them
					digitStack.push(answerCell2);
					digitStack.push(answerCell1);

					// digitPosition moves past every branch, so further digit keys change nothing
					// until the answer row is cleared.
					entryComplete = 1;
					digitPosition = digitPosition + 1;

				}

			} else if ((addMode == 0) || (addMode == 1)) {

				// Refresh the display based on the position of the cursor
				if (digitPosition == 1) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;

					// The digit shows in the fourth column of the answer row
					answerCell4.setText("" + currentDigit);
					digitStack.push(answerCell4);
					currentColumn = 4;

					// Advance to the next digit position for subsequent answer
					// input
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 2) {

					// Add the digit to the answer string
					answerDigits = String.valueOf(currentDigit) + answerDigits;
					// partialAnswer collects this digit, so the third press can place it ahead of
					// the final digit.
					partialAnswer = partialAnswer + String.valueOf(currentDigit);

					// The digit shows in the third column of the answer row
					answerCell3.setText("" + currentDigit);
					digitStack.push(answerCell3);
					digitPosition = digitPosition + 1;

				} else if (digitPosition == 3) {

					// Add the leading digit and cut off the trailing digit
					partialAnswer = partialAnswer + String.valueOf(currentDigit);
					// Third key press: partialAnswer now holds the second and third digits, which
					// replace the second digit at the front of answerDigits. Pressing 6, 1, 9
					// gives "6", then "16" with partialAnswer "1", then "19" + "6" = "196".
					String elidedDigits = answerDigits.substring(1,
							answerDigits.length());
					answerDigits = partialAnswer + elidedDigits;
					// The second digit moves one column left and the new digit takes its old cell,
					// so the row reads 1 9 6.
					answerCell2.setText("" + answerCell3.getText());
					// clearTopDigit pops the answerCell3 pushed by the previous key. It must run
					// before the two pushes below, or the stack would hold that cell twice.
					clearTopDigit();
					answerCell3.setText("" + currentDigit);

					// Push both cells so that two presses of the backspace
					// button clear them
					digitStack.push(answerCell3);
					digitStack.push(answerCell2);

					entryComplete = 1;
					digitPosition = digitPosition + 1;

				}

			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {

		super.onActivityResult(requestCode, resultCode, returnIntent);

		switch (requestCode) {

		// Request code 1 rereads questionsPerRound from settings. Other codes are ignored.
		case 1:
			loadQuestionsPerRound();
			break;

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_calc_multi_page);

		// The application object must be a GlobalClass, or this cast fails.
		settings = (GlobalClass) getApplicationContext();
		questionsPerRound = settings.questionsPerRound;
		timeLimit = settings.maxScoreRows;

		// Spoken feedback is on only when a session exists at creation time.
		if (GlobalClass.getSession() != null) {
			speakerEnabled = 1;
			feedbackSpeaker = GlobalClass.getSession();
		}

		// Populate the table cell and score variables
		carryCell1 = (TextView) findViewById(R.id.rC0c1);
		carryCell2 = (TextView) findViewById(R.id.rC0c2);
		carryCell3 = (TextView) findViewById(R.id.rC0c3);
		carryCell4 = (TextView) findViewById(R.id.rC0c4);
		carryCell5 = (TextView) findViewById(R.id.rC0c5);

		topCell1 = (TextView) findViewById(R.id.r1c1);
		topCell2 = (TextView) findViewById(R.id.r1c2);
		topCell3 = (TextView) findViewById(R.id.r1c3);
		topCell4 = (TextView) findViewById(R.id.r1c4);
		topCell5 = (TextView) findViewById(R.id.r1c5);

		middleCell1 = (TextView) findViewById(R.id.r2c1);
		middleCell2 = (TextView) findViewById(R.id.r2c2);
		middleCell3 = (TextView) findViewById(R.id.r2c3);
		middleCell4 = (TextView) findViewById(R.id.r2c4);
		middleCell5 = (TextView) findViewById(R.id.r2c5);

		answerCell1 = (TextView) findViewById(R.id.r3c1);
		answerCell2 = (TextView) findViewById(R.id.r3c2);
		answerCell3 = (TextView) findViewById(R.id.r3c3);
		answerCell4 = (TextView) findViewById(R.id.r3c4);
		answerCell5 = (TextView) findViewById(R.id.r3c5);

		scoreText = (TextView) findViewById(R.id.score);
		timerText = (TextView) findViewById(R.id.timerValue);

		smileyImage = (ImageView) findViewById(R.id.imageView1);

		int[] location = new int[2];
		smileyImage.getLocationOnScreen(location);
		// Happy shake: 10 px either side horizontally, 500 ms per sweep, 50 reversing repeats.
		// sadAnimation does the same vertically.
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

		Bundle extras;
		// Counters and stacks are reset only when the intent carries addMode. Otherwise addMode
		// keeps its default of 0.
		if (getIntent().hasExtra("addMode")) {
			extras = getIntent().getExtras();
			addMode = extras.getInt("addMode");
			resetDigitStack();
			clearCarryRow();
			attemptCount = 0;
			correctCount = 0;
		}

		// Set the activity action bar title
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.show();
		if (addMode == -1) {
			actionBar.setTitle("Simple Addition");
		}
		if (addMode == 0) {
			actionBar.setTitle("2-Digit Addition");
		} else if (addMode == 1) {
			actionBar.setTitle("2-Digit Addition with Carry");
		} else if (addMode == 2) {
			actionBar.setTitle("Complex Addition");
		}

		loadQuestionsPerRound();
		newProblem();

		// Start the timer
		timerStarted = SystemClock.uptimeMillis();
		handler.postDelayed(clockRunnable, 0);

		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		Button bClear = (Button) findViewById(R.id.bClear);
		bClear.setOnClickListener(new AddMultiDigitNextClickListener(this, audioManager));

		Button bClear_1by1 = (Button) findViewById(R.id.bClear_1by1);
		bClear_1by1.setOnClickListener(new DeleteClickListener(this, audioManager));

		Button b0 = (Button) findViewById(R.id.b0);
		zeroDigit = b0.getText().toString();
		b0.setOnClickListener(new Digit0ClickListener(this, audioManager));

		Button b1 = (Button) findViewById(R.id.b1);
		b1.setOnClickListener(new Digit1ClickListener(this, audioManager));

		Button b2 = (Button) findViewById(R.id.b2);
		b2.setOnClickListener(new Digit2ClickListener(this, audioManager));

		Button b3 = (Button) findViewById(R.id.b3);
		b3.setOnClickListener(new Digit3ClickListener(this, audioManager));

		Button b4 = (Button) findViewById(R.id.b4);
		b4.setOnClickListener(new Digit4ClickListener(this, audioManager));

		Button b5 = (Button) findViewById(R.id.b5);
		b5.setOnClickListener(new Digit5ClickListener(this, audioManager));

		Button b6 = (Button) findViewById(R.id.b6);
		b6.setOnClickListener(new Digit6ClickListener(this, audioManager));

		Button b7 = (Button) findViewById(R.id.b7);
		b7.setOnClickListener(new Digit7ClickListener(this, audioManager));

		Button b8 = (Button) findViewById(R.id.b8);
		b8.setOnClickListener(new Digit8ClickListener(this, audioManager));

		Button b9 = (Button) findViewById(R.id.b9);
		b9.setOnClickListener(new Digit9ClickListener(this, audioManager));

		Button bR2L = (Button) findViewById(R.id.R2L);
		bR2L.setOnClickListener(new CarryHelpClickListener(this, audioManager));
		bR2L.setOnLongClickListener(new CarryHintLongClickListener(this, audioManager, bR2L));

		Button bCheck = (Button) findViewById(R.id.bCheck);
		bCheck.setOnClickListener(new SubmitAnswerClickListener2(this, audioManager));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_calc_menu, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(clockRunnable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle presses on the action bar items
		switch (item.getItemId())
		{
		case R.id.action_setting:

			// Make sure the timer is paused
			lastPauseMillis = nowMillis;
			handler.removeCallbacks(clockRunnable);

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
					new SetProblemSetSizeDialogClickListener(this, rb, dialogLayout));

			// Outside touches do not close the settings dialog.
			settingsDialog.setOnKeyListener(new ActivityKeyBlocker(this));
			settingsDialog.setCanceledOnTouchOutside(false);
			settingsDialog.show();

			return true;

		case R.id.action_help:
			// Show the help screen
			showTipDialog("Tips:", "Help screen: " + String.valueOf(helpScreen));

			return true;

		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			finish();
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {

		super.onPause();

		// Every dialog is dismissed here and again in onStop, so none stays attached to a hidden
		// activity. onResume reopens only the result dialog.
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
	public void onRestart() {

		super.onRestart();

	}

	@Override
	public void onResume() {

		super.onResume();

		// A finished round shows its result dialog again after returning.
		if (attemptCount >= questionsPerRound) {
			// Answer dialog
			showResultDialog();

		}

	}

	@Override
	public void onStop() {
		super.onStop();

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

	public final void showAlertDialog(String title, String message,
			Integer iconNumber, boolean setCancel) {

		alertDialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT).create();

		String dialogTitle = "Alert";
		if (!title.isEmpty()) {
			dialogTitle = title;
		}

		if (message.isEmpty()) {
			message = "";
		}

		// Set values
		alertDialog.setTitle(dialogTitle);
		// iconNumber is unboxed here, so it must be non-null. Values other than 1 and 2 set no
		// icon.
		if (iconNumber == 1) {
			alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconNumber == 2) {
			alertDialog.setIcon(R.mipmap.ic_info);
		}

		alertDialog.setMessage(message);
		alertDialog
				.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
						new ConfirmDialogClickListener(this, title));
		// CANCEL is added only when setCancel is true.
		if (setCancel == true) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
					new ResetFlagDialogClickListener(this));
		}

		alertDialog.show();
		// Center the message and color it red once the dialog is shown
		TextView tView = (TextView) alertDialog
				.findViewById(android.R.id.message);
		// The message view exists only after show(), so this lookup must stay after it.
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(Color.RED);

	}
}
