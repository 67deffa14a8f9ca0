/*
 * Runs a timed round of simple division drills in an Android activity. newProblem draws a dividend
 * and divisor and lays their digits into grid cells; keypad listeners build the quotient through
 * applyValue; checkAnswer scores each answer and files misses in problemRecords. checkAnswer then
 * either draws the next problem or, once the round is full, calls recordScore and
 * showResultDialog. Round state lives in static fields so it survives the activity being
 * recreated. isResuming, set by keepProblem, lets onResume take a scratchpad answer from
 * GlobalClass, and every dialog stops the clock by removing clockTask from the shared uiHandler.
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

public class testDivSimpleActivity extends android.support.v7.app.AppCompatActivity {

    private final int timeLimitMillis = 500 * 10; // 500 milliseconds * 10 = 5 seconds
    private final int pollDelayMillis = 1200;

    private int speakerEnabled = 0;
    private FeedbackSpeaker feedbackSpeaker;

    AlertDialog alertDialog, incorrectDialog, helpDialog, settingsDialog;

    ScoreDatabaseHelper scoreStore;
    GlobalClass globalApp;

    ImageView smileyImage;
    TextView timerText, scoreText, pointsText;

    TranslateAnimation happyShakeAnim,  sadShakeAnim;

    /**
     * Statics outlive any one instance of the activity, so a recreated activity sees the same
     * problem, score and entry state. isResuming set to 1 means the stored dividend and divisor
     * are redrawn instead of a fresh pair being drawn.
     */
    static int isResuming = 0;
    static int dividend = 0;
    static int divisor = 0;
    static int quotientInput = 0; // Q entered
    static int remainderInput = 0; // R entered
    /**
     * These flags are checked while they are 0 to let one special pair through in newProblem: a
     * divisor of 1, a dividend equal to the divisor, and a dividend equal to its own quotient.
     */
    public static int equalPairSeen = 0; // Has equal pair been seen?
    public static int quotientSeen = 0;
    public static int unitDivisorSeen = 0;
    public static int entryMode = 1; // initial entry mode -> build number
    public static int stackSize = 0;
    String gameMode = "";
    static String answerText = "";
    private static int correctCount = 0; // Score
    static int attemptCount = 0; // Number of attempts
    private static int divMode = 0;
    private static int lastWrong = 0; // 1 if last answer is wrong
    static int helpPage = 0;
    static int prevHelpPage = 0;

    int selectedValue = 0;
    /**
     * Is 1 from when a problem is laid out until its first check, so retrying the same problem
     * does not count as a second attempt.
     */
    private int answerPending = 0;
    int requiredCount = 0; // number of questions in a round
    private int bestThreshold = 0; // limit for number of stored score records
    private int minOperand = 1; // min value for operands
    private int maxDivisor = 10; // max divisor (exclusive)
    private int spareLimitB = 10;
    private int maxDividend = 99; // max dividend (exclusive)

    private int spareTwo = 2;

    private int spareLimitE = 999;

    private int spareLimitF = 99;

    private int spareLimitG = 9999;

    int digitCount = 0;
    private int spareLimitH = 10;
    float soundVolume = 0.5f;
    int maxScore = 1;
    int confirmFlag = 0;
    int finalScore = 0;

    Integer countValue = 0;
    Integer previousCount = 0;
    String pendingText = "";

    /**
     * Holds a MathResultState for each wrong answer in order. showProblemRecord walks it through
     * an iterator.
     */
    LinkedList problemRecords = new LinkedList();
    /**
     * Holds the quotient cells in the order applyValue filled them, so the most recent digit's
     * cell is on top.
     */
    static Stack digitStack = new Stack();

    /**
     * A doFlag of 1 reads the round size from the "listPref" preference, which must hold a numeric
     * string or parseInt throws. Any other value takes questionsPerRound from the application
     * object.
     */
    private void loadPreference(int doFlag) {
        if (doFlag == 1)
            requiredCount = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("listPref","NULL"));
        else
            requiredCount = globalApp.questionsPerRound;
    }

    Random randomGen = new Random();

    /**
     * The ten problem cells are blanked and the answer entry is reset before the new numbers are
     * written, so digits from a longer earlier problem can't linger.
     */
    private void newProblem() {

        cellR0C1.setText("");
        cellR0C2.setText("");
        cellR0C3.setText("");
        cellR0C4.setText("");
        cellR0C5.setText("");

        cellR2C1.setText("");
        cellR2C2.setText("");
        cellR2C3.setText("");
        cellR2C4.setText("");
        cellR2C5.setText("");

        resetState();
        int temp = 0;
        // While resuming, the draw is skipped and the static dividend and divisor from before
        // recreation are laid out again.
        if (isResuming == 0) {
            answerText = "";
            if (divMode == -1) { // Simple Division
                while(true) {
                    // nextInt(98) + 1 gives a dividend from 1 to 98, and nextInt(9) + 1 gives a
                    // divisor from 1 to 9, so the divisor is never zero.
                    dividend = randomGen.nextInt(maxDividend - minOperand) + minOperand;
                    divisor = randomGen.nextInt(maxDivisor - minOperand) + minOperand;
                    // Capping the dividend at ten times the divisor keeps the quotient at 10 or
                    // below, which fits the two quotient cells. Example: divisor 7 allows
                    // dividends up to 70.
                    if (dividend <= (divisor*10)) {
                        if (unitDivisorSeen == 0 && divisor == 1 ) {
                            unitDivisorSeen++;
                            break;
                        }else if (equalPairSeen == 0 && dividend == divisor ) {
                            equalPairSeen++;
                            break;
                        }else if (quotientSeen == 0 && dividend == ((dividend / divisor) * 1)) {
                            quotientSeen++;
                            break;
                        }else if ((dividend > divisor) && (dividend % divisor == 0)) {
                            break;
                        }
                    }
                }
            }

        }

        temp = dividend;
        int tempDigit = 0;
        int Qpos = 0; // # of cell
        int Dpos = 0; // # of cell

        // Digits are peeled off from the least significant end. Qpos 0 is the units digit in R0C4
        // and Qpos 1 the tens digit in R0C3, so 42 shows as 4 in C3 and 2 in C4. The loop stops
        // when temp reaches 0.
        while(true) {
            tempDigit = temp % 10;
            if (temp == 0)
                break;
            else {
                temp = temp / 10;
                if (divMode == -1) { // Simple Division
                    if (Qpos == 0 )
                        cellR0C4.setText(String.valueOf(tempDigit));
                    else if (Qpos == 1)
                        cellR0C3.setText(String.valueOf(tempDigit));
                }
            }
            Qpos++;
        } // endwhile



        temp = divisor; // Copy to temp for operation
        // curr starts at 4 and drops once per divisor digit, so it ends one column left of the
        // divisor's leading digit, where the division sign goes.
        int curr = 4;
        while(true) {
            tempDigit = temp % 10;
            if (temp == 0)
                break;
            else {
                temp = temp / 10;
                if (divMode == -1) { // Simple Division
                    if (Dpos == 0) {
                        cellR2C4.setText(String.valueOf(tempDigit));
                    }else if (Dpos == 1) {
                        cellR2C3.setText(String.valueOf(tempDigit));
                    }
                }
            }
            Dpos++;
            curr--;
        }

        // A one-digit divisor leaves curr at 3, putting the sign in R2C3 beside the digit in R2C4.
        // A two-digit divisor leaves it at 2.
        if (curr == 3) {
            cellR2C3.setText("÷");
            cellR2C3.setTextColor(Color.GREEN);
        }else if (curr == 2) {
            cellR2C2.setText("÷");
            cellR2C2.setTextColor(Color.GREEN);
        }



        answerPending = 1;


        // The resume flag is used up once the stored problem has been redrawn, so the next call
        // draws afresh.
        if (isResuming ==1)
            isResuming =0;

    }

    /**
     * Runs only from checkAnswer once attemptCount has reached requiredCount, so attemptCount is
     * not zero in the percentage below.
     */
    private void recordScore() {

        scoreStore = new ScoreDatabaseHelper(this);
        scoreStore.createTables();


        String calcMode = globalApp.userId;
        Integer scoreVal = correctCount;
        Integer totalVal = attemptCount;
        // Minutes, seconds and milliseconds are joined with colons and no padding (for example
        // "1:5:30"). The best-score check later splits the stored value on ':'.
        String elapsedTime = elapsedMinutes + ":" + elapsedSeconds + ":" + elapsedMillis;
        // Example: 8 right out of 10 gives 0.8 * 100 = 80.
        Integer percentage = Math.round( ( ((correctCount * 1.0f)/ attemptCount) * 1.0f ) * 100f);
        // Scales elapsed seconds to a five-question round at 1.5 s per question. For 10 questions
        // the factor is 3.0, and 1 min 12 s 600 ms becomes 60 + 12 + 1 = 73 s, then 73 / 3.0
        // rounds to 24.
        float roundFactor = (1.5f * requiredCount) / 5;
        Integer roundedSecondTimeTaken = Math.round((
                                (elapsedMinutes * 60 + elapsedSeconds + (Math.round(elapsedMillis * 1.0f / 1000f)))
                               )* 1.0f / roundFactor * 1.0f );
        Integer bucket = globalApp.roundToBucket(roundedSecondTimeTaken);

        int timeLimit = globalApp.getTimeLimit("D", "1D");

        // Points scale with the percentage and with the round size relative to 5. At 100% and with
        // bucket equal to bucket15, this reduces to timeLimit * requiredCount / 5, which is
        // maxScore.
        finalScore =  Math.round(
                        ( percentage * timeLimit * globalApp.bucket15 ) * 1.0f/ (bucket * 100) * 1.0f
                        * (requiredCount * 1.0f/5)
                );

        // maxScore is the score a perfect round in the best time bucket would earn. Example: 10
        // questions give timeLimit * 2.
        maxScore =  Math.round(
                globalApp.getTimeLimit("D", "1D") * requiredCount * 1.0f/5
        );
        Integer comScore = finalScore;

        Integer count = 0;
        String op_val = calcMode;

        // Once this user's stored "score" rows for category D / 1D reach bestThreshold, the oldest
        // is removed before the new row goes in, so the count stays at the limit.
        if (scoreStore.countByCategoryType("score", "D", "1D", count, op_val) >= bestThreshold) { scoreStore.deleteOldest("score", "D", "1D", op_val); }

        scoreStore.insertScore("score", op_val,"D", "1D", scoreVal, totalVal, elapsedTime, comScore );
        Toast.makeText(getApplicationContext(), "Score recorded", Toast.LENGTH_SHORT).show();
        scoreStore.queryScoreRows("score", "D","1D", count, op_val);
        String category = "bestScore";
        count = totalVal;

        int bestScoreRowsCount = scoreStore.countByCategoryType(category, "D", "1D", count, op_val);

        // At most one "bestScore" row per user and category is expected. With none, the current
        // round becomes the best. With exactly one, the code below compares against it, and with
        // more nothing changes.
        if (bestScoreRowsCount <= 0) {  // No best score record yet
            scoreStore.insertScore("bestScore", op_val,"D", "1D", scoreVal, totalVal, elapsedTime, comScore);
        }else if (bestScoreRowsCount <= 1) {  // If a record exists, compare with current record to check if best score
            ArrayList<ArrayList<String>> bestScoreRows = scoreStore.queryScoreRows(category, "D", "1D", count, op_val);
            Integer totalRecordMs = 5000;
            Integer currentRecordMs = 5000;
            Integer recordId = -1;
            boolean comFlag = false;
            // Each row is a list of column strings: column 0 is the row id, column 2 the score and
            // column 4 the "m:s:ms" time. The id is read first so an update can target that row.
            for (ArrayList<String> rowData : bestScoreRows) {
                int colCount = 0;
                for (String colData : rowData) {
                    if (colCount == 0) {
                        recordId = Integer.valueOf(colData);
                    }
                    if (colCount == 2) { // Score
                        Integer recordScore = Integer.valueOf(colData);
                        // A higher score replaces the stored best outright. The break only leaves
                        // the column loop, and that row has no columns left to act on.
                        if (recordScore.intValue() < scoreVal.intValue()) {
                            // BIGGER SCORE, Update newBestScore with existing _ID
                            scoreStore.updateScore("bestScore", recordId, "D", "1D", scoreVal, totalVal, elapsedTime, comScore, op_val);
                            break;
                        }
                        // A tie sets comFlag so the time column, read later in the same row,
                        // decides.
                        if (recordScore == scoreVal) {
                            // SCORE TIE, CHECK TIME
                            comFlag = true;
                        }
                    }else if (colCount == 4 && comFlag == true) {
                        // Score Tie has been Found, now compare time
                        String[] bestTimeSplit = colData.split(":");
                        // Example: a stored "1:12:600" becomes 60000 + 12000 + 600 = 72600 ms. The
                        // current round is converted the same way, and the faster time wins the
                        // tie.
                        totalRecordMs = Integer.valueOf(bestTimeSplit[0]) * 60 * 1000
                                + Integer.valueOf(bestTimeSplit[1]) * 1000
                                + Integer.valueOf(bestTimeSplit[2]);

                        currentRecordMs = elapsedMinutes * 60 * 1000
                                + elapsedSeconds * 1000
                                + elapsedMillis;

                        if (currentRecordMs < totalRecordMs) {
                            // Current is smaller, time wise hence less than best record. Update newBestScore with existing _ID
                            scoreStore.updateScore("bestScore", recordId, "D", "1D", scoreVal, totalVal, elapsedTime, comScore, op_val);
                        }
                        comFlag = false;
                    }
                    colCount++;

                }
            }

        }


        scoreStore.close();

    }

    private void showResultDialog() {
        // The clock is stopped while the result is shown. Removing clockTask from uiHandler stops
        // further ticks.
        totalElapsed += tickMillis;
        uiHandler.removeCallbacks(clockTask);

        pointsDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout= inflater.inflate(R.layout.custom_point_dialog, null);
        pointsDialog.setView(dialogLayout);
        TextView title = (TextView)dialogLayout.findViewById(R.id.ctitleid);
        TextView body = (TextView)dialogLayout.findViewById(R.id.score_id);
        TextView body_2 = (TextView)dialogLayout.findViewById(R.id.time_taken_id);
        pointsText = (TextView) dialogLayout.findViewById(R.id.points_1);


        // Example: 9 out of 10 is 90%, which falls in the 80 to 95 band and shows "Good job". Only
        // a perfect round exceeds 99.9.
        float pct = (float) 100 * ((float) correctCount / attemptCount);
        String marks = "Keep trying...";
        if (pct > 99.9) {
            marks = "That's fabulous!!!";
        } else if (pct >= 95f) {
            marks = "Excellent!";
        } else if (pct >= 80f) {
            marks = "Good job";
        } else if (pct >= 60f) {
            marks = "Not bad";
        }
        title.setText(marks);
        body.setText("Score : " + correctCount + " out of " + attemptCount);
        body_2.setText("Time  : " + elapsedMinutes + " : " + elapsedSeconds + " : " + elapsedMillis);

        title.setGravity(Gravity.LEFT);
        body.setGravity(Gravity.CENTER);
        body_2.setGravity(Gravity.CENTER);
        pointsText.setGravity(Gravity.CENTER);

        // countValue is reset before counterRunnable is posted, so the points text counts from
        // zero each time the dialog opens.
        scoreHandler = new Handler();
        countValue = 0;
        // manually start updating the points text
        scoreHandler.post(counterRunnable);

        // REVIEW is offered only when at least one answer was wrong, which is exactly when
        // problemRecords has entries.
        if (correctCount < attemptCount) {
            pointsDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "REVIEW",
                    new ProblemRecordListener(this));
        }
        pointsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
                new FinishDialogListener(this));

        // Touches outside the dialog don't close it, so it is left through its buttons or the key
        // listener.
        pointsDialog.setOnKeyListener(new DismissKeyListener(this));
        pointsDialog.setCanceledOnTouchOutside(false);
        pointsDialog.show();
    }

    static int elapsedMinutes = 0;
    static int elapsedSeconds = 0;
    static int elapsedMillis = 0;
    static long startTimeMillis = 0;
    static Handler uiHandler = new Handler();

    TextView cellR0C1, cellR0C2, cellR0C3,cellR0C4, cellR0C5,
            cellR2C1, cellR2C2, cellR2C3,cellR2C4, cellR2C5,
            cellRQC2, cellRQC3, cellRQC4, cellRQC5,
            cellRRC2, cellRRC3, cellRRC4, cellRRC5;



    long tickMillis =  0;

    long totalElapsed = 0, currentTick = 0, lastTick = 0, pauseTick = 0;

    Runnable clockTask = new TimerRunnable2(this);

    AlertDialog pointsDialog;

    private static int spareCounter_2 = 0;
    Handler scoreHandler;

    // updates the points text of the result dialog
    private Runnable counterRunnable = new CounterRunnable3(this);

    /**
     * Both arguments must be non-null, since isEmpty is called on them. The clock is paused by
     * saving currentTick in lastTick and removing the pending clock task.
     */
    public final void showHelpDialog(final String pmsgHead, final String pmsgBody) {

        lastTick = currentTick;
        uiHandler.removeCallbacks(clockTask);
        String messageHead = "", messageBody = "";
        helpDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();

        if (!pmsgHead.isEmpty())
            messageHead = pmsgHead;
        if (!pmsgBody.isEmpty())
            messageBody = pmsgBody;

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout= inflater.inflate(R.layout.custom_help_alert_dialog, null);
        helpDialog.setView(dialogLayout);

        ImageView bodyImage = (ImageView) dialogLayout.findViewById(R.id.cbodyimageid);
        // helpPage values 0 to 2 each select one picture. Any other value leaves the layout's own
        // image.
        if (helpPage == 0) {
            bodyImage.setImageResource(R.drawable.simple_div_01);
        }else if (helpPage == 1) {
            bodyImage.setImageResource(R.drawable.simple_div_canvas_01);
        }else if (helpPage == 2) {
            bodyImage.setImageResource(R.drawable.simple_div_canvas_02);
        }

        helpDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "PREVIOUS",
                new HelpDecrementListener(this));
        helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
                new StartGameListener(this));
        helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
                new HelpIncrementListener(this));

        // Staying on a page or moving forward uses dialog_animation, and moving back uses
        // dialog_animationR. prevHelpPage is then updated so the next call can tell the direction.
        if (prevHelpPage <= helpPage)
            helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        else helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animationR;
        prevHelpPage = helpPage;

        helpDialog.show();
    }

    /**
     * Shows one missed problem from pIterator and numbers it pselMissedProblem + 1. The same
     * iterator and that number are handed to the NEXT listener so the following entry continues
     * the sequence.
     */
    public final void showProblemRecord(final String pmsgHead, final String pmsgBody, final Integer pselMissedProblem, Iterator pIterator) {

        lastTick = currentTick;
        uiHandler.removeCallbacks(clockTask);
        String messageHead = "", messageBody = "";

        incorrectDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        MathResultState selectedProblem;
        Bundle data = new Bundle();
        Integer selectedMissedProblem = pselMissedProblem + 1;

        // With the iterator used up, data stays an empty Bundle. getInt then yields 0 and
        // getString yields null, which string concatenation prints as "null".
        if (pIterator.hasNext()) {

            selectedProblem = (MathResultState) pIterator.next();
            data = selectedProblem.toFullBundle();
        }

        if (!pmsgHead.isEmpty())
            messageHead = pmsgHead;
        if (!pmsgBody.isEmpty())
            messageBody = pmsgBody;

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout= inflater.inflate(R.layout.custom_incorrect_report, null);
        incorrectDialog.setView(dialogLayout);

        TextView report_id_0 = (TextView) dialogLayout.findViewById(R.id.errorid_0);
        TextView report_id_1 = (TextView) dialogLayout.findViewById(R.id.errorid_1);
        TextView report_id_2 = (TextView) dialogLayout.findViewById(R.id.errorid_2);
        TextView report_id_3 = (TextView) dialogLayout.findViewById(R.id.errorid_3);

        report_id_0.setText(selectedMissedProblem + ")");
        report_id_1.setText("Problem given: " + data.getInt("xVal") + " ÷ " + data.getInt("yVal")
                + " = ?");
        report_id_2.setText("Correct answer: Q = " + data.getInt("ansVal")
                + " R = " + data.getInt("remVal"));
        report_id_3.setText("Your answer   : Q = " + data.getString("zVal")
                + " R = " + data.getString("rVal"));

        report_id_0.setGravity(Gravity.LEFT);
        report_id_1.setGravity(Gravity.CENTER);
        report_id_2.setGravity(Gravity.CENTER);
        report_id_3.setGravity(Gravity.CENTER);

        incorrectDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "GOT IT",
                new ClearAndFinishListener(this));
        incorrectDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT",
                new NextProblemListener(this, pIterator, selectedMissedProblem));

        incorrectDialog.show();
    }

    /**
     * pmessageStatus 1, 2 and 3 pick the help, info and alert icons, and any other value shows no
     * icon. The CANCEL button is added only when pcancelable is true.
     */
    public final void showAlertDialog(final String pmsgHead, final String pmsgBody, final Integer pmessageStatus,
                                      boolean pcancelable) {

        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        String title = "Alert", message = "";

        if (! pmsgHead.isEmpty() )
            title = pmsgHead;
        if (! pmsgBody.isEmpty())
            message = pmsgBody;

        alertDialog.setTitle(title);

        if (pmessageStatus == 1) {
            alertDialog.setIcon(R.drawable.ic_help_green);
        }else if (pmessageStatus == 2) {
            alertDialog.setIcon(R.mipmap.ic_info);
        }else if (pmessageStatus == 3) {
            alertDialog.setIcon(R.mipmap.ic_alert);
        }
        alertDialog.setMessage(message);


        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK", new ConfirmListener(this, pmsgHead));
        if (pcancelable) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        "CANCEL", new ResetFlagListener(this));
        }

        alertDialog.show();

        // The dialog's message view is looked up only after show(), since an AlertDialog builds
        // its content views when it is shown.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.RED);

    }

    /**
     * Empties the entry stack and both answer rows and restores the Q and R buttons' orange. The
     * remainder's middle cell shows "0" so an untouched remainder reads as zero. confirmFlag goes
     * back to 0 for the next answer.
     */
    public final void resetState() {
        answerText = "";
        while (digitStack.empty() != true)
            digitStack.pop();
        entryMode = 1;
        stackSize = 0;
        digitCount = 0;



        cellRQC2.setText("");
        cellRQC3.setText("");
        cellRQC4.setText("");
        cellRQC5.setText("");

        cellRRC2.setText("");
        cellRRC3.setText("0");
        cellRRC4.setText("");
        cellRRC5.setText("");

        Button BQ = (Button) findViewById(R.id.bQ);
        Button BR = (Button) findViewById(R.id.bR);
        BQ.setBackgroundColor(Color.rgb(204, 102, 0));
        BR.setBackgroundColor(Color.rgb(204, 102, 0));

        confirmFlag = 0;

    }

    public final void checkAnswer() {

        // A quotient of 999999 is a sentinel: checking is skipped for it unless confirmFlag is 1. An
        // early return here also leaves attemptCount and answerPending untouched.
        if (quotientInput == 999999 && confirmFlag != 1)
            return;

        // Only the first check of a problem counts as an attempt. newProblem sets answerPending to
        // 1 and this method clears it below.
        if (answerPending == 1) {
            attemptCount++;
        }

        // ----------------------------------- Start Correct Answer
        if (quotientInput == (dividend/divisor) && remainderInput == (dividend % divisor)) {

            if (answerPending == 1) {
                correctCount++;
            }

            scoreText.setText("Score: " + correctCount + " out of " + attemptCount);
            smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
            smileyImage.startAnimation(happyShakeAnim);
            lastWrong = 0;

            if (speakerEnabled == 1) {
                feedbackSpeaker.speakFeedback(0);
                feedbackSpeaker.pause();
            }

        }
        // ----------------------------------- End Correct Answer
        // ----------------------------------- Start Wrong Answer
        else {
            scoreText.setText("Score: " + correctCount + " out of " + attemptCount);
            smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
            smileyImage.startAnimation(sadShakeAnim);
            lastWrong = 1;
            // record missed problems
            MathResultState missedProblem = new MathResultState();
            // The record keeps the entered quotient and remainder next to the correct ones, which
            // showProblemRecord displays during review.
            missedProblem.setFullValues(dividend, divisor, quotientInput, remainderInput,
                    dividend / divisor, dividend % divisor);
            problemRecords.add(missedProblem);
            if (speakerEnabled == 1) {
                feedbackSpeaker.speakFeedback(1);
                feedbackSpeaker.pause();
            }
        }
        // ----------------------------------- End Wrong Answer

        answerPending = 0;



        // When the round is complete, recordScore runs first so finalScore and maxScore are
        // set before the result dialog is built. Otherwise isResuming is cleared so newProblem
        // draws a fresh pair instead of redrawing the stored one.
        if (attemptCount >= requiredCount) {

            recordScore();
            showResultDialog();

        }else  {

            if (isResuming == 1)
                isResuming = 0;
            newProblem();
        }

    }


    /**
     * In entryMode 1 the first digit goes to RQC3 and the second to RQC4. Each cell is pushed on
     * digitStack as it fills. A third digit raises an alert instead, since the quotient here is at
     * most 10.
     */
    public final void applyValue() {

        if (entryMode == 1) {
            if (digitCount == 0) {
                cellRQC3.setText("" + selectedValue);
                digitStack.push(cellRQC3);
                digitCount++;
            } else if (digitCount == 1) {
                cellRQC4.setText("" + selectedValue);
                digitStack.push(cellRQC4);
                digitCount++;
            }else if (digitCount >= 2) {
                showAlertDialog("Alert",
                        "Something seriously wrong. Your answer cannot be this BIG!. Check again.", 3, false);
            }

        }

    }

    // Opening the pad keeps the round: onResume then takes the pad's answer, and a recreated
    // activity redraws the same problem.
    static void keepProblem() {
        isResuming = 1;
    }

    // Called as help closes; helpPage keeps the page and the clock takes off the pause itself, so
    // there is nothing more to do.
    static void openHelpEditor() {
    }

    static void saveHelpScreen() {
    }

    /**
     * Request code 1 reloads the round size from the shared preference. Other request codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (1): {
                loadPreference(1);
                break;
            }
        }
    }

    /**
     * Clearing isResuming makes the next start of this screen draw a new problem instead of the
     * stored one.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        isResuming =0;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.div_calc_page);

        cellR0C1  = (TextView) findViewById(R.id.r0c1);
        cellR0C2  = (TextView) findViewById(R.id.r0c2);
        cellR0C3  = (TextView) findViewById(R.id.r0c3);
        cellR0C4  = (TextView) findViewById(R.id.r0c4);
        cellR0C5  = (TextView) findViewById(R.id.r0c5);

        cellR2C1  = (TextView) findViewById(R.id.r2c1);
        cellR2C2  = (TextView) findViewById(R.id.r2c2);
        cellR2C3  = (TextView) findViewById(R.id.r2c3);
        cellR2C4  = (TextView) findViewById(R.id.r2c4);
        cellR2C5  = (TextView) findViewById(R.id.r2c5);

        cellRQC2  = (TextView) findViewById(R.id.rQc2);
        cellRQC3  = (TextView) findViewById(R.id.rQc3);
        cellRQC4  = (TextView) findViewById(R.id.rQc4);
        cellRQC5  = (TextView) findViewById(R.id.rQc5);

        cellRRC2  = (TextView) findViewById(R.id.rRc2);
        cellRRC3  = (TextView) findViewById(R.id.rRc3);
        cellRRC4  = (TextView) findViewById(R.id.rRc4);
        cellRRC5  = (TextView) findViewById(R.id.rRc5);

        // requiredCount and bestThreshold come from the application object, so they apply to every
        // activity that reads it.
        globalApp = ((GlobalClass) getApplicationContext());
        requiredCount = globalApp.questionsPerRound;
        bestThreshold = globalApp.maxScoreRows;

        // Spoken feedback is enabled only when GlobalClass already holds a session speaker.
        if (GlobalClass.getSession() != null) {
            speakerEnabled = 1;
            feedbackSpeaker = GlobalClass.getSession();
        }

        scoreText = (TextView) findViewById(R.id.score);

        // After recreation the score line and the last smiley are rebuilt from the static counters
        // and lastWrong, because the new views start blank.
        if (isResuming == 1)
            scoreText.setText("Score: " + correctCount  + " out of " + attemptCount);

        timerText = (TextView) findViewById(R.id.timerValue);

        smileyImage = (ImageView) findViewById(R.id.imageView1);
        if (isResuming == 1) {
            if (lastWrong == 0)
                smileyImage.setImageResource(R.mipmap.ic_happy_smiley);
            else smileyImage.setImageResource(R.mipmap.ic_sad_smiley);
        }

        int[] xy = new int[2];
        // The location is read during onCreate, before layout, so the offsets are applied to
        // whatever getLocationOnScreen returns at that point.
        smileyImage.getLocationOnScreen(xy);
        // The happy shake moves 10 px either side horizontally and the sad one vertically. Repeat
        // mode REVERSE reverses each pass, and 50 repeats of 500 ms run about 25 s.
        happyShakeAnim = new TranslateAnimation(xy[0] - 10 , xy[0] + 10 , xy[1], xy[1]);
        happyShakeAnim.setDuration(500);
        happyShakeAnim.setRepeatCount(50);
        happyShakeAnim.setRepeatMode(Animation.REVERSE);
        happyShakeAnim.setInterpolator(new BounceInterpolator());
        happyShakeAnim.setFillAfter(true);

        sadShakeAnim = new TranslateAnimation(xy[0] , xy[0] , xy[1] - 10, xy[1] + 10);
        sadShakeAnim.setDuration(500);
        sadShakeAnim.setRepeatCount(50);
        sadShakeAnim.setRepeatMode(Animation.REVERSE);
        sadShakeAnim.setFillAfter(true);



        // A divMode extra marks a fresh round: counters reset, and the scratchpad answer and
        // remainder go to -1, which onResume reads as no pending answer.
        if (this.getIntent().hasExtra("divMode")) {

            divMode = getIntent().getExtras().getInt("divMode");
            attemptCount = 0;
            correctCount = 0;
            globalApp.scratchpadAnswer = -1;
            globalApp.scratchpadRemainder = -1;
            isResuming = 0;
        }

        android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        if (divMode == -1) actionBar.setTitle("Simple Division");



        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        loadPreference(0);

        // The start time is kept when resuming so the elapsed time keeps running across
        // recreation.
        if (isResuming == 0)
            startTimeMillis = SystemClock.uptimeMillis();
        newProblem();
        // A zero delay starts the clock on the next pass of the main thread's message queue.
        uiHandler.postDelayed(clockTask, 0);

        AudioManager audioManager =  (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        Button bQ = (Button) findViewById(R.id.bQ);
        bQ.setBackgroundColor(Color.rgb(204, 102, 0));
        bQ.setOnClickListener(new QuotientStartClickListener(this, audioManager));

        Button bR = (Button) findViewById(R.id.bR);
        bR.setBackgroundColor(Color.rgb(204, 102, 0));
        bR.setOnClickListener(new RemainderHintListener(this, audioManager));

        Button bCLEAR = (Button) findViewById(R.id.bClear);
        bCLEAR.setOnClickListener(new HintButtonListener(this, audioManager));

        Button bCLEAR_1by1 = (Button) findViewById(R.id.bClear_1by1);
        bCLEAR_1by1.setOnClickListener(new DeleteDigitListener(this, audioManager));

        Button b0 = (Button) findViewById(R.id.b0);
        // gameMode keeps the text on the 0 key.
        gameMode = b0.getText().toString();
        b0.setOnClickListener(new ModeZeroListener(this, audioManager));

        Button b1 = (Button) findViewById(R.id.b1);
        b1.setOnClickListener(new ModeOneListener(this, audioManager));

        Button b2 = (Button) findViewById(R.id.b2);
        b2.setOnClickListener(new ModeTwoListener(this, audioManager));

        Button b3 = (Button) findViewById(R.id.b3);
        b3.setOnClickListener(new ModeThreeListener(this, audioManager));

        Button b4 = (Button) findViewById(R.id.b4);
        b4.setOnClickListener(new ModeFourListener(this, audioManager));

        Button b5 = (Button) findViewById(R.id.b5);
        b5.setOnClickListener(new SetValueFiveClickListener(this, audioManager));

        Button b6 = (Button) findViewById(R.id.b6);
        b6.setOnClickListener(new SetValueSixClickListener(this, audioManager));

        Button b7 = (Button) findViewById(R.id.b7);
        b7.setOnClickListener(new SetValueSevenClickListener(this, audioManager));

        Button b8 = (Button) findViewById(R.id.b8);
        b8.setOnClickListener(new SetValueEightClickListener(this, audioManager));

        Button b9 = (Button) findViewById(R.id.b9);
        b9.setOnClickListener(new SetValueNineClickListener(this, audioManager));

        Button bCHECK = (Button) findViewById(R.id.bCheck);
        bCHECK.setOnClickListener(new SubmitAnswerClickListener3(this, audioManager));

        ImageButton edit_Btn = (ImageButton) findViewById(R.id.edit_btn);
        edit_Btn.setOnClickListener(new DivisionStartListener(this, audioManager));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_calc_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // uiHandler is static and outlives this instance, so the clock task is removed here to
        // stop it ticking after the activity is gone.
        uiHandler.removeCallbacks(clockTask);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Clearing isResuming before leaving makes a later visit start with a new problem.
            case android.R.id.home:
                isResuming = 0;
                finish();
                android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
                return true;

            case R.id.action_help: {

                showHelpDialog("Tips:", "Help screen: " + helpPage);
                break;
            }

            case R.id.action_setting: {

                // Like the help and review dialogs, the settings dialog pauses the clock by saving
                // currentTick and removing the clock task.
                lastTick = currentTick;
                uiHandler.removeCallbacks(clockTask);

                settingsDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout= inflater.inflate(R.layout.custom_setting_alert_dialog, null);
                settingsDialog.setView(dialogLayout);

                RadioGroup rg = (RadioGroup) dialogLayout.findViewById(R.id.radioSelId);

                settingsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "DONE",
                        new SetSizeListener(this, rg, dialogLayout));

                // Outside touches can't close it, so the round-size choice goes through the DONE
                // listener with the radio group and layout.
                settingsDialog.setOnKeyListener(new IgnoreKeyListener(this));
                settingsDialog.setCanceledOnTouchOutside(false);
                settingsDialog.show();

                break;
            }

            default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Each dialog that has been created is dismissed. The null checks cover dialogs this
        // instance never opened.
        if (pointsDialog != null) {
            pointsDialog.dismiss();
        }
        if (incorrectDialog != null) {
            incorrectDialog.dismiss();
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

        // A scratchpad answer is used only when both the quotient and the remainder were set, that
        // is when neither is -1, and it is then scored like a keypad answer.
        if (isResuming == 1) {

            if (globalApp.scratchpadAnswer != -1 && globalApp.scratchpadRemainder != -1) {
                quotientInput = globalApp.scratchpadAnswer;
                remainderInput = globalApp.scratchpadRemainder;
                globalApp.scratchpadAnswer = globalApp.scratchpadRemainder = -1; // taken once, not again on a later return
                Toast.makeText(getApplicationContext(), "Taking answer from scratchpad: " +
                "Q = " + quotientInput + " R = " + remainderInput, Toast.LENGTH_SHORT).show();
                checkAnswer();
            }

        }else {
            // A finished round shows its result again on return, since onPause and onStop
            // dismissed the result dialog.
            if (attemptCount >= requiredCount) {
                showResultDialog();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Repeats the dismissals from onPause so no dialog stays open once the activity is no
        // longer visible.
        if (pointsDialog != null) {
            pointsDialog.dismiss();
        }
        if (incorrectDialog != null) {
            incorrectDialog.dismiss();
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
