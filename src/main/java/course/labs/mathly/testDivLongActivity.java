/*
 * Runs a timed round of division drills on an Android screen. `newQuestion` picks a dividend and
 * divisor according to `divMode` and lays their digits into a fixed grid of TextViews. Digit
 * buttons fill the quotient or remainder pad through `appendDigit`. `checkAnswer` scores
 * `quotientInput` and `remainderInput` against integer division and moves on until `answeredCount`
 * reaches `questionLimit`. At that point `saveResult` writes the round to `ScoreDatabaseHelper`
 * and `showResultDialog` presents it. Round state lives in static fields so it survives recreation
 * of the activity, and `retryFlag` marks a return trip that must keep the current problem and
 * check any scratchpad answer held in `GlobalClass`.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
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

public class testDivLongActivity extends android.support.v7.app.AppCompatActivity {
	/**
	 * 1 means the next `onCreate`/`newQuestion` must keep the current problem and counters instead
	 * of starting over; `newQuestion`, `checkAnswer`, back and up navigation all set it back to 0.
	 */
	static int retryFlag = 0;
	/**
	 * Static so the problem survives the activity being destroyed and recreated while `retryFlag`
	 * is 1.
	 */
	static int dividend = 0;
	static int divisor = 0;
	/**
	 * 999999 in either input means nothing was entered; `checkAnswer` treats the two sentinels
	 * differently.
	 */
	static int quotientInput = 0;
	static int remainderInput = 0;
	/**
	 * Each of these three flags lets its special case (dividend equal to divisor, and so on) end
	 * the problem search once; after it is incremented, that case no longer stops the loop.
	 */
	public static int equalFlag = 0;
	public static int quotientOneFlag = 0;
	public static int divisorOneFlag = 0;
	/**
	 * Exactly one of these two modes is 1 while digits are being typed; `resetDisplay` starts each
	 * problem in quotient mode, and `appendDigit` alerts when neither is set.
	 */
	public static int quotientPadMode = 0;
	public static int remainderPadMode = 0;
	static String quotientText = "";
	static String remainderText = "";
	private static int correctCount = 0;
	static int answeredCount = 0;
	/**
	 * -1 draws small exact divisions, 0 draws up to four-digit dividends with one-digit divisors,
	 * 1 draws larger divisors; it is read from the intent extra "divMode".
	 */
	static int divMode = 0;
	/**
	 * Lets a recreated screen show the happy or sad face for the last answer.
	 */
	private static int lastWasWrong = 0;
	static int helpPage = 0;
	/**
	 * Remembers the page last shown so the next help dialog can pick a forward or backward
	 * animation.
	 */
	static int shownHelpPage = 0;
	private static int spareCounter = 0;
	/**
	 * Hold the pad TextViews in the order they were filled, so the last digit can be undone by
	 * popping.
	 */
	static Stack quotientStack = new Stack();
	static Stack remainderStack = new Stack();
	/**
	 * Set only when a round starts fresh (`retryFlag` 0), so a recreated screen keeps the original
	 * start time.
	 */
	static long startUptime = 0;
	/**
	 * Static and shared by every instance; pending ticks must be removed explicitly because the
	 * handler outlives the activity.
	 */
	static Handler uiHandler = new Handler();
	static int elapsedMinutes = 0;
	static int elapsedSeconds = 0;
	static int elapsedMillis = 0;
	AlertDialog resultDialog;
	AlertDialog alertDialog;
	AlertDialog incorrectDialog;
	AlertDialog settingsDialog;
	AlertDialog helpDialog;
	TextView dividendDigit1;
	TextView dividendDigit2;
	TextView dividendDigit3;
	TextView dividendDigit4;
	TextView dividendDigit5;
	TextView divisorCol1;
	TextView divisorCol2;
	TextView divisorCol3;
	TextView divisorCol4;
	TextView divisorCol5;
	TextView quotientPad1;
	TextView quotientPad2;
	TextView quotientPad3;
	TextView quotientPad4;
	TextView remainderPad1;
	TextView remainderPad2;
	TextView remainderPad3;
	TextView remainderPad4;
	TextView scoreLabel;
	TextView timerLabel;
	ImageView smileyView;
	TranslateAnimation bounceAnimation;
	TranslateAnimation shakeAnimation;
	ScoreDatabaseHelper scoreDatabase;
	GlobalClass globalState;
	private FeedbackSpeaker feedbackSpeaker;
	TextView pointsText;
	Handler dialogHandler;
	private final int timeoutMillis = 5000;
	private final int delayMillis = 1200;
	private int speakerEnabled = 0;
	String answerText = "";
	private Runnable dialogPoster = new CounterRunnable2(this);
	int currentDigit = 0;
	/**
	 * 1 while the current problem has not been counted; `checkAnswer` clears it so a second check
	 * of the same problem adds nothing to the counts.
	 */
	private int answerPending = 0;
	int questionLimit = 0;
	/**
	 * Loaded from `maxScoreRows`; caps how many score rows are kept per type and category.
	 */
	private int passThreshold = 0;
	/**
	 * Ranges feed `nextInt(max - min) + min`, which yields min to max - 1; for example
	 * maxDividendComplex 9999 and minDividendRange 99 give dividends 99 to 9998.
	 */
	private int minDividend = 2;
	private int maxDivisorSimple = 10;
	private int minDivisorComplex = 10;
	private int maxDividendSimple = 99;
	private int minDivisorRange = 2;
	private int maxDividendRange = 999;
	private int minDividendRange = 99;
	private int maxDividendComplex = 9999;
	/**
	 * Number of digits already placed in the active pad, from 0 to 4.
	 */
	int digitCount = 0;
	private int maxDigitCount = 10;
	int maxScore = 1;
	/**
	 * `checkAnswer` only proceeds with an unentered quotient (999999) when this is 1.
	 */
	int confirmFlag = 0;
	int finalScore = 0;
	Integer stepCount = 0;
	Integer shownCount = 0;
	String scoreText = "";
	/**
	 * One `MathResultState` per wrong answer, later walked through by the review dialog.
	 */
	LinkedList wrongAnswers = new LinkedList();
	Random random = new Random();
	long pauseDeltaMillis = 0;
	long totalPausedMillis = 0;
	long pauseStartMillis = 0;
	long lastPauseMillis = 0;
	long lastTickMillis = 0;
	float soundVolume = 0.5F;
	Runnable timerTick = new TimerRunnable(this);

	/**
	 * Mode 1 reads the "listPref" string from default shared preferences after the settings screen
	 * returns; any other mode uses the app-wide `questionsPerRound`.
	 */
	private void loadListPreference(int mode) {
		if (mode == 1) {
			questionLimit = Integer.parseInt(PreferenceManager
					.getDefaultSharedPreferences(this)
					.getString("listPref", "NULL"));
		} else {
			questionLimit = globalState.questionsPerRound;
		}
	}

	/**
	 * Undoes the most recent digit in whichever pad is active by popping its view and blanking it;
	 * an empty stack does nothing.
	 */
	public static void clearLastDigit() {
		if (quotientPadMode == 1) {
			if (!quotientStack.empty()) {
				((TextView) quotientStack.pop()).setText("");
			}
		} else if (remainderPadMode == 1 && !remainderStack.empty()) {
			((TextView) remainderStack.pop()).setText("");
		}

	}

	/**
	 * Blanks every filled view of the active pad, draining its stack.
	 */
	public static void clearAllDigits() {
		if (quotientPadMode == 1) {
			while (!quotientStack.empty()) {
				((TextView) quotientStack.pop()).setText("");
			}
		} else if (remainderPadMode == 1) {
			while (!remainderStack.empty()) {
				((TextView) remainderStack.pop()).setText("");
			}
		}

	}

	// Set before the scratchpad opens, so onResume takes its answer and a recreated screen keeps the problem.
	public static void keepProblem() {
		retryFlag = 1;
	}

	// Called as help closes; the round keeps its state, so there is nothing to reset.
	public static void resetRound() {
	}

	public static void resetEntries() {
	}

	/**
	 * Clears both grid rows and the answer pads, then draws a new problem unless `retryFlag` asks
	 * to keep the current one, and finally writes its digits right-aligned into the grid.
	 */
	private void newQuestion() {
		int signColumn = 5;
		this.dividendDigit1.setText("");
		this.dividendDigit2.setText("");
		this.dividendDigit3.setText("");
		this.dividendDigit4.setText("");
		this.dividendDigit5.setText("");
		this.divisorCol1.setText("");
		this.divisorCol2.setText("");
		this.divisorCol3.setText("");
		this.divisorCol4.setText("");
		this.divisorCol5.setText("");
		this.resetDisplay();
		// With `retryFlag` 1 the static dividend and divisor are reused, so a screen recreated
		// after the scratchpad shows the same problem.
		if (retryFlag == 0) {
			quotientText = "";
			remainderText = "";
			if (divMode == -1) {
				// Small mode: dividend 2 to 98 and divisor 2 to 9. A pair is redrawn while the
				// quotient would exceed 10 or the division is not exact with dividend above
				// divisor. For example 56 ÷ 7 is accepted, while 57 ÷ 7 and 95 ÷ 3 are redrawn.
				do {
					dividend = this.random.nextInt(this.maxDividendSimple - this.minDividend) + this.minDividend;
					divisor = this.random.nextInt(this.maxDivisorSimple - this.minDividend) + this.minDividend;
					if (dividend > divisor * 10)
						continue;
					if (divisorOneFlag == 0 && divisor == 1) {
						++divisorOneFlag;
						break;
					}
					if (equalFlag == 0 && dividend == divisor) {
						++equalFlag;
						break;
					}
					if (quotientOneFlag == 0 && dividend == dividend / divisor) {
						++quotientOneFlag;
						break;
					}
					if (dividend <= divisor || dividend % divisor != 0)
						continue;
					break;
				} while (true);
			} else if (divMode == 0) {
				// Dividend 99 to 9998, one-digit divisor 2 to 9; the loop repeats only while
				// dividend does not exceed divisor, unless a one-time flag breaks out first.
				do {
					dividend = this.random.nextInt(this.maxDividendComplex - this.minDividendRange) + this.minDividendRange;
					divisor = this.random.nextInt(this.maxDivisorSimple - this.minDividend) + this.minDividend;
					if (equalFlag == 0 && dividend == divisor) {
						++equalFlag;
						break;
					}
					if (quotientOneFlag == 0 && dividend == dividend / divisor) {
						++quotientOneFlag;
						break;
					}
				} while (dividend <= divisor);
			} else if (divMode == 1) {
				// Divisor is drawn from 11 to 9998, so it can exceed the dividend and force
				// another draw.
				do {
					dividend = this.random.nextInt(this.maxDividendComplex - this.minDividendRange) + this.minDividendRange;
					divisor = this.random.nextInt(this.maxDividendComplex - (this.minDivisorComplex + 1)) + (this.minDivisorComplex + 1);

					if (equalFlag == 0 && dividend == divisor) {
						++equalFlag;
						break;
					}
					if (quotientOneFlag == 0 && dividend == dividend / divisor) {
						++quotientOneFlag;
						break;
					}
				} while (dividend <= divisor);
			}
		}
		// Copies are consumed digit by digit; `dividend` and `divisor` themselves must stay intact
		// for `checkAnswer`.
		int remainingDividend = dividend;
		int remainingDivisor = divisor;
		int dividendPos = 0;
		// Peels digits from the right: 1234 puts 4 in column 5, 3 in column 4, 2 in column 3 and 1
		// in column 2. Digits are only written in modes 0 and 1.
		while (remainingDividend != 0) {
			int previousDividend = remainingDividend;
			remainingDividend /= 10;
			int digit = previousDividend % 10;
			if (divMode == 0 || divMode == 1) {
				if (dividendPos == 0) {
					this.dividendDigit5.setText(String.valueOf(digit));
				} else if (dividendPos == 1) {
					this.dividendDigit4.setText(String.valueOf(digit));
				} else if (dividendPos == 2) {
					this.dividendDigit3.setText(String.valueOf(digit));
				} else if (dividendPos == 3) {
					this.dividendDigit2.setText(String.valueOf(digit));
				}
			}
			++dividendPos;
		}
		// Each divisor digit moves `signColumn` one column left of 5. A divisor of 7 leaves it at
		// 4, 123 at 2, and 4567 at 1.
		int divisorPos = 0;
		while (remainingDivisor != 0) {
			int previousDivisor = remainingDivisor;
			remainingDivisor /= 10;
			int digit = previousDivisor % 10;
			if (divMode == 0 || divMode == 1) {
				if (divisorPos == 0) {
					this.divisorCol5.setText(String.valueOf(digit));
				} else if (divisorPos == 1) {
					this.divisorCol4.setText(String.valueOf(digit));
				} else if (divisorPos == 2) {
					this.divisorCol3.setText(String.valueOf(digit));
				} else if (divisorPos == 3) {
					this.divisorCol2.setText(String.valueOf(digit));
				}
			}
			++divisorPos;
			--signColumn;
		}
		// The division sign goes in the column just left of the divisor's digits
		if (signColumn == 4) {
			this.divisorCol4.setText("\u00f7");
			this.divisorCol4.setTextColor(Color.GREEN);
		} else if (signColumn == 3) {
			this.divisorCol3.setText("\u00f7");
			this.divisorCol3.setTextColor(Color.GREEN);
		} else if (signColumn == 2) {
			this.divisorCol2.setText("\u00f7");
			this.divisorCol2.setTextColor(Color.GREEN);
		} else if (signColumn == 1) {
			this.divisorCol1.setText("\u00f7");
			this.divisorCol1.setTextColor(Color.GREEN);
		}
		// Marks the fresh problem as uncounted and consumes the retry, so the next call draws a
		// new problem.
		this.answerPending = 1;
		if (retryFlag == 1) {
			retryFlag = 0;
		}
	}

	/**
	 * Stores the finished round for `globalState.userId`. It computes a weighted score, trims the
	 * score history to `passThreshold`, appends the round, then inserts or updates the best-score
	 * row for the same number of questions answered.
	 */
	private void saveResult() {
		this.scoreDatabase = new ScoreDatabaseHelper(this);
		this.scoreDatabase.createTables();
		String userId = this.globalState.userId;
		String category;
		// Mode 0 is stored as category "2D"; every other mode shares "UN".
		if (divMode == 0) {
			category = "2D";
		} else {
			category = "UN";
		}

		Integer correct = correctCount;
		Integer answered = answeredCount;
		// Stored as "minutes:seconds:millis", the same format the best-score comparison parses
		// back below.
		String elapsed = elapsedMinutes + ":" + elapsedSeconds + ":" + elapsedMillis;
		// For example 16 correct of 20 answered gives 80.
		Integer percent = Math.round(correctCount * 1.0F / answeredCount * 1.0F * 100.0F);
		// Expected time for the round, in seconds
		float expectedSeconds = 10.0F * this.questionLimit / 5.0F;
		// Round elapsed seconds over expected seconds, with millis rounded to a whole second. For
		// 10 questions expected is 20 s, and 1:30:600 gives 90 + 1 = 91 s, 91 / 20 = 4.55, rounded
		// to 5.
		Integer timeRatio = Math.round((elapsedMinutes * 60 + elapsedSeconds + Math.round(elapsedMillis * 1.0F / 1000.0F)) * 1.0F
				/ expectedSeconds * 1.0F);

		Integer timeBucket = this.globalState.roundToBucket(timeRatio);
		int weight = this.globalState.getTimeLimit("D", category);
		// Accuracy times the category weight, scaled by `bucket15` over the time bucket, times
		// rounds of five. For example percent 80, weight 10, a time bucket equal to `bucket15` and
		// 10 questions give 80 × 10 / 100 × 2 = 16.
		this.finalScore = Math.round(percent.intValue() * weight * this.globalState.bucket15.intValue() * 1.0F
				/ (timeBucket.intValue() * 100 * 1.0F) * (this.questionLimit * 1.0F / 5.0F));
		// maxScore ignores accuracy and time: it is weight × questionLimit / 5.
		this.maxScore = Math.round(this.globalState.getTimeLimit("D", category).intValue() * this.questionLimit * 1.0F / 5.0F);
		// Once the history for this type, category and userId reaches passThreshold rows, the
		// oldest is deleted before the insert, capping the count.
		if (this.scoreDatabase.countByCategoryType("score", "D", category, 0, userId).intValue() >= this.passThreshold) {
			this.scoreDatabase.deleteOldest("score", "D", category, userId);
		}

		this.scoreDatabase.insertScore("score", userId, "D", category, correct, answered, elapsed,
				this.finalScore);
		Toast.makeText(this.getApplicationContext(),
				"Score recorded", Toast.LENGTH_SHORT).show();
		this.scoreDatabase.queryScoreRows("score", "D", category, 0, userId);

		// Looks up best-score rows with the same answered count, so rounds of different lengths
		// keep separate bests.
		int bestCount = this.scoreDatabase.countByCategoryType("bestScore", "D", category, answered, userId);

		// No best yet: this round becomes it. When more than one row exists, nothing is changed.
		if (bestCount <= 0) {
			this.scoreDatabase.insertScore("bestScore", userId, "D", category, correct, answered, elapsed,
					this.finalScore);
		} else if (bestCount <= 1) {
			ArrayList rows = this.scoreDatabase.queryScoreRows("bestScore", "D", category, answered, userId);
			Integer lowestScore = 5000;
			Integer lowestTime = 5000;
			Integer rowId = -1;
			Integer sameScore = 0;

			// Column 0 holds the row id, column 2 the correct count and column 4 the elapsed time
			for (ArrayList row : (ArrayList<ArrayList>) rows) {
				// Columns are tracked by position; `rowId` from column 0 must be read before
				// column 2 or 4 can trigger an update.
				int column = 0;
				for (String value : (ArrayList<String>) row) {
					if (column == 0) {
						rowId = Integer.valueOf(value);
					}

					if (column == 2) {
						Integer storedCorrect = Integer.valueOf(value);
						// More correct answers always win; `break` stops reading this row so the
						// time column cannot update it again.
						if (storedCorrect.intValue() < correct.intValue()) {
							this.scoreDatabase.updateScore("bestScore", rowId, "D", category, correct, answered, elapsed,
									this.finalScore, userId);
							break;
						}
						if (storedCorrect == correct) {
							sameScore = 1;
						}
					} else if (column == 4 && sameScore.intValue() == 1) {
						// Ties on correct count are broken by time: "1:5:300" becomes 60000 + 5000
						// + 300 = 65300 ms, and only a strictly faster round replaces the stored
						// one.
						String[] timeParts = value.split(":");
						int wholeMillis = Integer.valueOf(timeParts[0]).intValue() * 60 * 1000
								+ Integer.valueOf(timeParts[1]).intValue() * 1000;
						Integer storedMillis = Integer.valueOf(timeParts[2]).intValue() + wholeMillis;
						if (Integer.valueOf(elapsedMinutes * 60 * 1000 + elapsedSeconds * 1000 + elapsedMillis).intValue()
								< storedMillis.intValue()) {
							this.scoreDatabase.updateScore("bestScore", rowId, "D", category, correct, answered, elapsed,
									this.finalScore, userId);
						}
						sameScore = 0;
					}
					++column;
				}
			}
		}
		this.scoreDatabase.close();
	}

	/**
	 * Stops the timer and shows the round summary. The dialog can only be left through its
	 * buttons: the key listener and the disabled outside touch keep it open.
	 */
	private void showResultDialog() {
		this.totalPausedMillis += this.pauseDeltaMillis;
		uiHandler.removeCallbacks(this.timerTick);
		this.resultDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();
		View view = this.getLayoutInflater().inflate(R.layout.custom_point_dialog, null);
		this.resultDialog.setView(view);
		TextView title = (TextView) view.findViewById(R.id.ctitleid);
		TextView score = (TextView) view.findViewById(R.id.score_id);
		TextView time = (TextView) view.findViewById(R.id.time_taken_id);
		this.pointsText = (TextView) view.findViewById(R.id.points_1);

		float percentage = correctCount * 1.0F / answeredCount * 100.0F;
		// Bands by accuracy: 100% is "That's fabulous!!!", 19 of 20 (95%) is "Excellent!", 16 of
		// 20 (80%) is "Good job", and anything under 60% is "Keep trying...".
		title.setText(percentage > 99.9 ? "That's fabulous!!!" :
				percentage >= 95 ? "Excellent!" :
						percentage >= 80 ? "Good job" :
								percentage >= 60 ? "Not bad" :
										"Keep trying...");
		score.setText("Score : " + correctCount + " out of " + answeredCount);
		time.setText("Time  : " + elapsedMinutes + " : " + elapsedSeconds + " : " + elapsedMillis);
		title.setGravity(Gravity.LEFT);
		score.setGravity(Gravity.CENTER);
		time.setGravity(Gravity.CENTER);
		this.pointsText.setGravity(Gravity.CENTER);
		this.dialogHandler = new Handler();
		// `stepCount` restarts at 0 before `dialogPoster` is posted on a new handler.
		this.stepCount = 0;
		this.dialogHandler.post(this.dialogPoster);
		// REVIEW only appears when at least one answer was wrong, that is when `wrongAnswers` has
		// records to show.
		if (correctCount < answeredCount) {
			this.resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW", new ProblemRecordClickListener(this));
		}

		this.resultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE", new FinishClickListener(this));
		this.resultDialog.setOnKeyListener(new BlockKeyListener(this));
		this.resultDialog.setCanceledOnTouchOutside(false);
		this.resultDialog.show();
	}

	/**
	 * Pauses the timer and shows the help image for `helpPage` (0 to 2; other values show no
	 * image). PREVIOUS and NEXT change pages through their listeners.
	 */
	public final void showHelpDialog(String title, String message) {
		lastPauseMillis = pauseStartMillis;
		uiHandler.removeCallbacks(timerTick);
		helpDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		title.isEmpty();
		message.isEmpty();
		View customHelp = this.getLayoutInflater().inflate(R.layout.custom_help_alert_dialog, null);
		helpDialog.setView(customHelp);
		if (helpPage == 0) {
			((ImageView) customHelp.findViewById(R.id.cbodyimageid)).setImageResource(R.drawable.div_01);

		} else if (helpPage == 1) {
			((ImageView) customHelp.findViewById(R.id.cbodyimageid)).setImageResource(R.drawable.div_canvas_01);

		} else if (helpPage == 2) {
			((ImageView) customHelp.findViewById(R.id.cbodyimageid)).setImageResource(R.drawable.div_canvas);
		}

		helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS", new HelpPreviousClickListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT", new RestartClickListener(this));
		helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT", new HelpNextClickListener(this));

		// Moving to the same or a later page uses the forward animation, going back uses the
		// reverse one.
		if (shownHelpPage <= helpPage) {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		} else {
			helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
		}
		shownHelpPage = helpPage;
		helpDialog.show();
	}

	/**
	 * Shows one wrong answer from `records`, numbered `index + 1`, and passes the iterator and
	 * that number to NEXT so the following record can be shown the same way.
	 */
	public final void showIncorrectDialog(String title, String message, Integer index, Iterator records) {
		lastPauseMillis = pauseStartMillis;
		uiHandler.removeCallbacks(timerTick);
		incorrectDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		Bundle bundle = new Bundle();
		Integer next = index + 1;

		// With no records left the bundle stays empty, so `getInt` returns 0 and `getString`
		// returns null in the text below.
		if (records.hasNext()) {
			bundle = ((MathResultState) records.next()).toFullBundle();

		}

		title.isEmpty();
		message.isEmpty();

		View errorInfo = getLayoutInflater().inflate(R.layout.custom_incorrect_report, null);
		incorrectDialog.setView(errorInfo);
		TextView n_item = (TextView) errorInfo.findViewById(R.id.errorid_0);
		TextView question = (TextView) errorInfo.findViewById(R.id.errorid_1);
		TextView correctAnswer = (TextView) errorInfo.findViewById(R.id.errorid_2);
		TextView your_answer = (TextView) errorInfo.findViewById(R.id.errorid_3);

		n_item.setText(String.valueOf(next) + ")");
		question.setText("Problem given: " + (bundle.getInt("xVal")) + " \u00f7 " + (bundle.getInt("yVal")) + " = ?");
		correctAnswer.setText("Correct answer: Q = " + (bundle.getInt("ansVal")) + " R = " + (bundle.getInt("remVal")));
		your_answer.setText("Your answer   : Q = " + (bundle.getString("zVal")) + " R = " + (bundle.getString("rVal")));


		n_item.setGravity(Gravity.LEFT);
		question.setGravity(Gravity.CENTER);
		correctAnswer.setGravity(Gravity.CENTER);
		your_answer.setGravity(Gravity.CENTER);

		incorrectDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT", new ClearAndExitClickListener(this));
		incorrectDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT", new NextRecordClickListener(this, records, next));
		incorrectDialog.show();
	}

	/**
	 * Builds a simple message dialog: an empty title shows as "Alert", `iconType` 1 to 3 picks an
	 * icon and other values give none, and `withCancel` adds a CANCEL button.
	 */
	public final void showAlert(String title, String message, Integer iconType, boolean withCancel) {
		this.alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
		String shownTitle = "Alert";
		if (!title.isEmpty()) {
			shownTitle = title;
		}
		if (message.isEmpty()) {
			message = "";
		}
		this.alertDialog.setTitle(shownTitle);
		if (iconType == 1) {
			this.alertDialog.setIcon(R.drawable.ic_help_green);
		} else if (iconType == 2) {
			this.alertDialog.setIcon(R.mipmap.ic_info);
		} else if (iconType == 3) {
			this.alertDialog.setIcon(R.mipmap.ic_alert);
		}

		this.alertDialog.setMessage(message);

		// The OK listener receives the caller's title as given, not `shownTitle`, so it sees an
		// empty string when the default was used.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ConfirmClickListener(this, title));
		if (withCancel) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new CancelClickListener(this));
		}

		alertDialog.show();

		// The message view only exists once the dialog has been shown, which is why the styling
		// comes after `show()`.
		TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.RED);
	}

	/**
	 * Returns the answer entry to its starting state for a new problem. It empties both stacks and
	 * blanks all eight pads, selects quotient mode (matched by the Q and R button colors), and
	 * resets `digitCount` and `confirmFlag`.
	 */
	public final void resetDisplay() {
		quotientText = "";
		remainderText = "";
		while (!quotientStack.empty()) {
			quotientStack.pop();
		}
		while (!remainderStack.empty()) {
			remainderStack.pop();
		}
		Button quotientButton = (Button) this.findViewById(R.id.bQ);
		Button remainderButton = (Button) this.findViewById(R.id.bR);
		quotientButton.setBackgroundColor(Color.rgb(204, 51, 0));
		remainderButton.setBackgroundColor(Color.rgb(204, 102, 0));
		quotientPadMode = 1;
		remainderPadMode = 0;
		this.digitCount = 0;
		this.quotientPad1.setText("");
		this.quotientPad2.setText("");
		this.quotientPad3.setText("");
		this.quotientPad4.setText("");
		this.remainderPad1.setText("");
		this.remainderPad2.setText("");
		this.remainderPad3.setText("");
		this.remainderPad4.setText("");
		this.confirmFlag = 0;
	}

	/**
	 * Scores the current answer against integer division. For 47 ÷ 5 only Q = 9 with R = 2 counts
	 * as correct, and an unentered remainder is treated as 0.
	 */
	public final void checkAnswer() {
		// 999999 marks a quotient that was not entered
		if (quotientInput == 999999 && this.confirmFlag != 1) {
			return;
		}
		String scorePrefix = "Score: ";
		String scoreSeparator = " out of ";
		if (remainderInput == 999999) {
			remainderInput = 0;
		}

		// Counts the problem only once; if `checkAnswer` runs again before `newQuestion`, the
		// totals stay unchanged.
		if (this.answerPending == 1) {
			++answeredCount;
		}

		if (quotientInput == dividend / divisor && remainderInput == dividend % divisor) {
			if (this.answerPending == 1) {
				++correctCount;
			}

			scoreLabel.setText(scorePrefix + correctCount + scoreSeparator + answeredCount);
			this.smileyView.setImageResource(R.mipmap.ic_happy_smiley);
			this.smileyView.startAnimation(this.bounceAnimation);
			lastWasWrong = 0;
			if (speakerEnabled == 1) {
				this.feedbackSpeaker.speakFeedback(0);
				this.feedbackSpeaker.pause();
			}
		} else {
			scoreLabel.setText(scorePrefix + correctCount + scoreSeparator + answeredCount);
			this.smileyView.setImageResource(R.mipmap.ic_sad_smiley);
			this.smileyView.startAnimation(this.shakeAnimation);
			lastWasWrong = 1;
			// The record keeps both the given and the expected quotient and remainder for the
			// review dialog.
			Integer quotient = dividend / divisor;
			MathResultState mathResultState = new MathResultState();
			mathResultState.setFullValues(dividend, divisor, quotientInput, remainderInput, quotient, (dividend % divisor));
			wrongAnswers.add(mathResultState);
			if (speakerEnabled == 1) {
				this.feedbackSpeaker.speakFeedback(1);
				this.feedbackSpeaker.pause();
			}
		}

		this.answerPending = 0;
		// Reaching the limit ends the round instead of drawing another problem; `saveResult` must
		// run before the dialog so the stored score matches the summary.
		if (answeredCount >= questionLimit) {
			saveResult();
			showResultDialog();
		} else {
			// Clearing the retry here makes `newQuestion` draw a fresh problem rather than
			// redisplay the one just answered.
			if (retryFlag == 1) {
				retryFlag = 0;
			}

			newQuestion();
		}
	}

	/**
	 * Places `currentDigit` in the next free cell of the active pad and records that cell on its
	 * stack. Each pad holds at most four digits, and a fifth press is ignored.
	 */
	public final void appendDigit() {
		if (quotientPadMode == 1) {
			if (this.digitCount == 0) {
				this.quotientPad1.setText("" + this.currentDigit);
				quotientStack.push(this.quotientPad1);
				++this.digitCount;
			} else if (this.digitCount == 1) {
				this.quotientPad2.setText("" + this.currentDigit);
				quotientStack.push(this.quotientPad2);
				++this.digitCount;
			} else if (this.digitCount == 2) {
				this.quotientPad3.setText("" + this.currentDigit);
				quotientStack.push(this.quotientPad3);
				++this.digitCount;
			} else if (this.digitCount == 3) {
				this.quotientPad4.setText("" + this.currentDigit);
				quotientStack.push(this.quotientPad4);
				++this.digitCount;
			}
		} else if (remainderPadMode == 1) {
			if (this.digitCount == 0) {
				this.remainderPad1.setText("" + this.currentDigit);
				remainderStack.push(this.remainderPad1);
				++this.digitCount;
			} else if (this.digitCount == 1) {
				this.remainderPad2.setText("" + this.currentDigit);
				remainderStack.push(this.remainderPad2);
				++this.digitCount;
			} else if (this.digitCount == 2) {
				this.remainderPad3.setText("" + this.currentDigit);
				remainderStack.push(this.remainderPad3);
				++this.digitCount;
			} else if (this.digitCount == 3) {
				this.remainderPad4.setText("" + this.currentDigit);
				remainderStack.push(this.remainderPad4);
				++this.digitCount;
			}
		} else {
			// Shown when neither pad is active.
			this.showAlert("Information", "Press the Q or the R button before typing your quotient or remainder...", 2, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1:
				this.loadListPreference(1);
				return;
		}
	}

	@Override
	public void onBackPressed() {
		// Clearing `retryFlag` makes the next visit start a new problem and restart the clock.
		super.onBackPressed();
		retryFlag = 0;
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.div_long_calc_page);
		this.dividendDigit1 = (TextView) findViewById(R.id.r0c1);
		this.dividendDigit2 = (TextView) findViewById(R.id.r0c2);
		this.dividendDigit3 = (TextView) findViewById(R.id.r0c3);
		this.dividendDigit4 = (TextView) findViewById(R.id.r0c4);
		this.dividendDigit5 = (TextView) findViewById(R.id.r0c5);

		this.divisorCol1 = (TextView) findViewById(R.id.r2c1);
		this.divisorCol2 = (TextView) findViewById(R.id.r2c2);
		this.divisorCol3 = (TextView) findViewById(R.id.r2c3);
		this.divisorCol4 = (TextView) findViewById(R.id.r2c4);
		this.divisorCol5 = (TextView) findViewById(R.id.r2c5);

		this.quotientPad1 = (TextView) findViewById(R.id.rQc2);
		this.quotientPad2 = (TextView) findViewById(R.id.rQc3);
		this.quotientPad3 = (TextView) findViewById(R.id.rQc4);
		this.quotientPad4 = (TextView) findViewById(R.id.rQc5);
		this.remainderPad1 = (TextView) findViewById(R.id.rRc2);
		this.remainderPad2 = (TextView) findViewById(R.id.rRc3);
		this.remainderPad3 = (TextView) findViewById(R.id.rRc4);
		this.remainderPad4 = (TextView) findViewById(R.id.rRc5);
		this.globalState = (GlobalClass) this.getApplicationContext();
		this.questionLimit = globalState.questionsPerRound;
		this.passThreshold = globalState.maxScoreRows;

		// A session from GlobalClass turns on spoken feedback for each outcome.
		if (GlobalClass.getSession() != null) {
			this.speakerEnabled = 1;
			this.feedbackSpeaker =  GlobalClass.getSession();

		}
		scoreLabel = (TextView) this.findViewById(R.id.score);
		// After recreation with `retryFlag` 1, the static counts are shown at once instead of
		// waiting for the next answer.
		if (retryFlag == 1) {
			scoreLabel.setText("Score: " + correctCount + " out of " + answeredCount);
		}

		timerLabel = (TextView) this.findViewById(R.id.timerValue);
		this.smileyView = (ImageView) this.findViewById(R.id.imageView1);
		if (retryFlag == 1) {
			if (lastWasWrong == 0) {
				this.smileyView.setImageResource(R.mipmap.ic_happy_smiley);
			} else {
				this.smileyView.setImageResource(R.mipmap.ic_sad_smiley);
			}
		}
		// The animations are built around the smiley's on-screen position as read at this point.
		int[] location = new int[2];
		smileyView.getLocationOnScreen(location);

		this.bounceAnimation = new TranslateAnimation(location[0] - 10F, location[0] + 10F, location[1], location[1]);
		bounceAnimation.setDuration(500);
		bounceAnimation.setRepeatCount(50);
		// Repeat mode REVERSE reverses each cycle, so the face moves back and forth over 50 repeats of
		// 500 ms.
		bounceAnimation.setRepeatMode(Animation.REVERSE);
		bounceAnimation.setInterpolator(new BounceInterpolator());
		bounceAnimation.setFillAfter(true);


		// Moves vertically by 10 px either way with the same repeat settings, giving a shake for
		// wrong answers.
		this.shakeAnimation = new TranslateAnimation(location[0], location[0], location[1] - 10F, location[1] + 10F);
		shakeAnimation.setDuration(500);
		shakeAnimation.setRepeatCount(50);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
		shakeAnimation.setFillAfter(true);
		// A "divMode" extra marks a new round. Counts and retry are reset, and both scratchpad
		// values are set to -1 so no stale scratchpad answer is taken. Without the extra, the
		// static counts carry over.
		if (getIntent().hasExtra("divMode")) {
			divMode = getIntent().getExtras().getInt("divMode");
			answeredCount = 0;
			correctCount = 0;
			retryFlag = 0;
			globalState.scratchpadAnswer = -1;
			globalState.scratchpadRemainder = -1;
		}
		android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.show();

		if (divMode == 0) {
			actionBar.setTitle("Long Division");
		} else if (divMode == 1) {
			actionBar.setTitle("Complex Division");
		}
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		this.loadListPreference(0);
		// A retry keeps the original `startUptime`, so time spent in the scratchpad still counts
		// toward the round.
		if (retryFlag == 0) {
			startUptime = SystemClock.uptimeMillis();
		}

		this.newQuestion();
		// The first tick runs immediately on the shared static handler.
		uiHandler.postDelayed(this.timerTick, 0L);
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		((Button) this.findViewById(R.id.bQ)).setOnClickListener(new DivisionResetListener(this, audioManager));
		((Button) this.findViewById(R.id.bR)).setOnClickListener(new ResetColorsClickListener(this, audioManager));
		((Button) this.findViewById(R.id.bClear)).setOnClickListener(new ActionClickListener(this, audioManager));
		((Button) this.findViewById(R.id.bClear_1by1)).setOnClickListener(new DeleteLastClickListener(this, audioManager));
		Button zeroKey = (Button) this.findViewById(R.id.b0);
		// Keeps the zero key's label text in `answerText`.
		this.answerText = zeroKey.getText().toString();
		zeroKey.setOnClickListener(new SetModeZeroClickListener(this, audioManager));
		((Button) this.findViewById(R.id.b1)).setOnClickListener(new SetModeOneClickListener(this, audioManager));
		((Button) this.findViewById(R.id.b2)).setOnClickListener(new SetModeTwoClickListener(this, audioManager));
		((Button) this.findViewById(R.id.b3)).setOnClickListener(new SetModeThreeClickListener(this, audioManager));
		((Button) this.findViewById(R.id.b4)).setOnClickListener(new SetModeFourClickListener(this, audioManager));

		((Button) this.findViewById(R.id.b5)).setOnClickListener(new DivisorFiveListener(this, audioManager));
		((Button) this.findViewById(R.id.b6)).setOnClickListener(new DivisorSixListener(this, audioManager));
		((Button) this.findViewById(R.id.b7)).setOnClickListener(new DivisorSevenListener(this, audioManager));
		((Button) this.findViewById(R.id.b8)).setOnClickListener(new DivisorEightListener(this, audioManager));
		((Button) this.findViewById(R.id.b9)).setOnClickListener(new DivisorNineListener(this, audioManager));
		((Button) this.findViewById(R.id.bCheck)).setOnClickListener(new SubmitQuotientListener(this, audioManager));
		((ImageButton) this.findViewById(R.id.edit_btn)).setOnClickListener(new DrawingStartClickListener(this, audioManager));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_calc_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHandler.removeCallbacks(timerTick);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up navigation also drops the retry, like the back button, so returning later
				// starts fresh.
				retryFlag = 0;
				finish();
				android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
				return true;
			case R.id.action_setting: {
				// Opening settings stops the timer; `pauseStartMillis` is copied to
				// `lastPauseMillis` first, as the help and review dialogs also do.
				lastPauseMillis = pauseStartMillis;
				uiHandler.removeCallbacks(this.timerTick);
				settingsDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
				View settings = getLayoutInflater().inflate(R.layout.custom_setting_alert_dialog, null);
				settingsDialog.setView(settings);
				RadioGroup index = (RadioGroup) settings.findViewById(R.id.radioSelId);
				settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE", new SetSetSizeClickListener(this, index, settings));
				// The back-key listener and the disabled outside touch make DONE the only way to
				// close settings.
				settingsDialog.setOnKeyListener(new BlockBackKeyListener(this));
				settingsDialog.setCanceledOnTouchOutside(false);
				settingsDialog.show();
				break;
			}
			case R.id.action_help:
				// Reopens help at the page last reached, not always the first.
				this.showHelpDialog("Tips:", "Help screen: " + String.valueOf(helpPage));
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.resultDialog != null) {
			this.resultDialog.dismiss();
		}

		if (this.incorrectDialog != null) {
			this.incorrectDialog.dismiss();
		}

		if (alertDialog != null) {
			alertDialog.dismiss();
		}

		if (this.helpDialog != null) {
			this.helpDialog.dismiss();
		}

		if (this.settingsDialog != null) {
			this.settingsDialog.dismiss();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On return with retryFlag set, a scratchpad answer pair is checked as if typed, but only
		// when neither scratchpad value is -1. Otherwise a finished round reopens its
		// result dialog, since onPause and onStop dismiss it.
		if (retryFlag == 1) {
			if (globalState.scratchpadAnswer != -1 && globalState.scratchpadRemainder != -1) {
				quotientInput = this.globalState.scratchpadAnswer.intValue();
				remainderInput = globalState.scratchpadRemainder.intValue();
				// Setting both values back to -1 consumes the scratchpad answer, so a later resume
				// cannot check it a second time.
				globalState.scratchpadAnswer = -1;
				globalState.scratchpadRemainder = -1;
				Toast.makeText(this.getApplicationContext(), "Taking answer from scratchpad: Q = " + quotientInput + " R = " + remainderInput, Toast.LENGTH_SHORT).show();
				this.checkAnswer();
			}
		} else if (answeredCount >= questionLimit) {
			showResultDialog();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.resultDialog != null) {
			this.resultDialog.dismiss();
		}

		if (this.incorrectDialog != null) {
			this.incorrectDialog.dismiss();
		}

		if (this.alertDialog != null) {
			this.alertDialog.dismiss();
		}

		if (this.helpDialog != null) {
			this.helpDialog.dismiss();
		}
		if (this.settingsDialog != null) {
			this.settingsDialog.dismiss();
		}
	}
}
