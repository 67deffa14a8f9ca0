/*
 * Robolectric tests that drive the simple division screen as a user would: each test starts from
 * the main menu through AppStart, clicks into the division sub-menu and Simple Division, and
 * builds the launched activity from the intent the sub-menu started. Helpers read the problem back
 * from the screen's cells, type quotients on the keypad, and advance the main looper so the timer
 * and the scoring see simulated seconds. The speech session is switched on before each test and
 * off after it, so spoken feedback can be checked against the session's message lists. Results are
 * checked in the result dialog, the score database and the review pages.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Simple division (divMode -1), reached from the start: menu, division sub-menu, Simple Division. */
@RunWith(RobolectricTestRunner.class)
public class DivisionSimpleTest {

	/**
	 * The division sub-menu activity, kept so that simpleDivision can click Simple Division again
	 * and start a second round from the same place.
	 */
	Activity sub;
	ActivityController<testDivSimpleActivity> controller;
	testDivSimpleActivity screen;

	@Before
	public void start() {
		// bMode4 on the main menu leads to the division sub-menu, whose bSimple key every test
		// needs.
		sub = AppStart.open(AppStart.mainMenu(null), R.id.bMode4);
		// The session must be active and its onInit called with SUCCESS before the screen opens,
		// so the speech sent on each answer is recorded and assertFeedback can read the last
		// spoken text.
		app().setSessionActive(true);
		GlobalClass.getSession().onInit(TextToSpeech.SUCCESS);
		simpleDivision();
	}

	@After
	public void speechOff() {
		// Switching the session off after each test keeps speech state from carrying into the next
		// test.
		app().setSessionActive(false);
	}

	private static GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	private void simpleDivision() {
		sub.findViewById(R.id.bSimple).performClick();
		// The screen is built from the intent the sub-menu really started, so whatever the
		// sub-menu puts on it reaches the activity; setup runs create, start and resume.
		Intent started = shadowOf(sub).getNextStartedActivity();
		controller = Robolectric.buildActivity(testDivSimpleActivity.class, started).setup();
		screen = controller.get();
	}

	@Test
	public void opensOnAnExactProblemWithTheClockRunning() {
		assertEquals("Simple Division", screen.getSupportActionBar().getTitle());
		int[] p = problem();
		// The divisor is one digit from 1 to 9 and the dividend at most two digits; together with
		// the next two checks the division is exact with a quotient of at most 10, e.g. 63 ÷ 7 =
		// 9.
		assertTrue(p[1] >= 1 && p[1] <= 9 && p[0] >= 1 && p[0] <= 98);
		assertEquals(0, p[0] % p[1]);
		assertTrue(p[0] / p[1] <= 10);
		assertEquals("÷", text(R.id.r2c3));
		assertEquals("0", text(R.id.rRc3));
		// After 65 simulated seconds the clock reads minutes and two-digit seconds, so 65 s shows
		// as 1:05.
		pass(65);
		assertEquals("1:05", text(R.id.timerValue));
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		testDivSimpleActivity left = AppStart.leaveByUp(sub, R.id.bSimple, testDivSimpleActivity.class);
		// After leaving by Up, the clock task must no longer be queued on the static uiHandler, or
		// it would keep ticking for a screen that is gone.
		assertFalse(testDivSimpleActivity.uiHandler.hasCallbacks(left.clockTask));
	}

	@Test
	public void roundOfFiveIsScoredTimedStoredAndReviewed() {
		// right, with a digit deleted first
		int[] p = problem();
		// A wrong digit is typed and then deleted; if the quotient is 9 the wrong digit is 8
		// instead, so the later correct answer is only right because the delete worked.
		tap(p[0] / p[1] == 9 ? 8 : 9);
		screen.findViewById(R.id.bClear_1by1).performClick();
		answer(p[0] / p[1]);
		assertEquals("Score: 1 out of 1", text(R.id.score));
		assertFeedback(R.mipmap.ic_happy_smiley, GlobalClass.getSession().positiveMessages);
		// wrong
		int[] miss1 = problem();
		// One more than the quotient is always wrong, and assertMiss expects exactly this value in
		// the review.
		answer(miss1[0] / miss1[1] + 1);
		assertEquals("Score: 1 out of 2", text(R.id.score));
		assertFeedback(R.mipmap.ic_sad_smiley, GlobalClass.getSession().negativeMessages);
		// right, after clearing what was typed
		p = problem();
		tap(7);
		tap(7);
		screen.findViewById(R.id.bClear).performClick();
		// Clear empties both quotient cells, not only the last digit typed.
		assertEquals("", text(R.id.rQc3) + text(R.id.rQc4));
		answer(p[0] / p[1]);
		// wrong, then right
		int[] miss2 = problem();
		answer(miss2[0] / miss2[1] + 1);
		p = problem();
		answer(p[0] / p[1]);

		// The fifth answer ends the round; 3 right out of 5 gives the title Not bad.
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Not bad", dialogText(result, R.id.ctitleid));
		assertEquals("Score : 3 out of 5", dialogText(result, R.id.score_id));
		// five answers two seconds apart
		String time = dialogText(result, R.id.time_taken_id);
		// answer waits two seconds before each check, so five answers give 5 × 2 = 10 in the
		// middle field; the last field is not fixed.
		assertTrue(time, time.matches("Time  : 0 : 10 : \\d+"));
		String shown = text(R.id.timerValue);
		// Once the round ends the clock stops: five more seconds leave the shown time as it was.
		pass(5);
		assertEquals(shown, text(R.id.timerValue));
		// 60 % of the 3000 points of D 1D, at the fastest time bucket
		assertEquals("1800", dialogText(result, R.id.points_1));
		// away and back: the result shows again, counted up again
		controller.pause().resume();
		// One second lets the points count up again before they are read.
		pass(1);
		result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1800", dialogText(result, R.id.points_1));

		ScoreDatabaseHelper db = new ScoreDatabaseHelper(screen);
		// Columns 2 to 5 of a score row hold right answers, total, time and points; the time is
		// stored with bare colons, so putting spaces around them rebuilds the dialog's text.
		ArrayList<ArrayList<String>> rows = db.queryScoreRows("score", "D", "1D", 0, "anonymous");
		db.close();
		assertEquals(1, rows.size());
		assertEquals("3", rows.get(0).get(2));
		assertEquals("5", rows.get(0).get(3));
		assertEquals(time, "Time  : " + rows.get(0).get(4).replace(":", " : "));
		assertEquals("1800", rows.get(0).get(5));

		AppStart.click(result, AlertDialog.BUTTON_NEUTRAL); // REVIEW
		assertMiss("1)", miss1);
		// Each review page shows one miss in order; the positive button moves on, and after the
		// last page the screen finishes.
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertMiss("2)", miss2);
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void keypadTakesTwoDigitsQRestartsThemAndRExplainsTheZeroRemainder() {
		tap(1);
		tap(2);
		tap(3);
		// Only two quotient cells exist, so the third tap is refused with a warning and the first
		// two digits stay.
		assertEquals("12", text(R.id.rQc3) + text(R.id.rQc4));
		assertEquals("Something seriously wrong. Your answer cannot be this BIG!. Check again.", message());
		// Clicking Q colours the Q and R keys and empties the quotient typed so far, so typing
		// starts over in the tens cell.
		screen.findViewById(R.id.bQ).performClick();
		assertEquals(Color.rgb(204, 51, 0), ((ColorDrawable) screen.findViewById(R.id.bQ).getBackground()).getColor());
		assertEquals(Color.rgb(204, 102, 0), ((ColorDrawable) screen.findViewById(R.id.bR).getBackground()).getColor());
		assertEquals("", text(R.id.rQc3) + text(R.id.rQc4));
		assertEquals("Type in your answer", message());
		tap(5);
		assertEquals("5", text(R.id.rQc3));
		// R takes no input in simple division, since every remainder is 0.
		screen.findViewById(R.id.bR).performClick();
		assertEquals("Simple division will have remainders as 0. Don't worry, we got that for you!", message());
	}

	@Test
	public void emptyAnswerAsksFirstAndCountsAsWrongOnOk() {
		// Checking an empty quotient asks first: the negative button keeps the same problem, the
		// positive button counts it as a wrong answer.
		screen.findViewById(R.id.bCheck).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm", shadowOf(confirm).getTitle());
		assertEquals("Your quotient is empty. Are you sure you want to submit?", message());
		int[] p = problem();
		AppStart.click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(p[0] + "/" + p[1], problem()[0] + "/" + problem()[1]);

		screen.findViewById(R.id.bCheck).performClick();
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Score: 0 out of 1", text(R.id.score));
	}

	@Test
	public void helpPagesPageAndTheirTimeIsNotCounted() {
		// Three seconds run before help opens; the positive button pages forward and the negative
		// button pages back.
		pass(3);
		shadowOf(screen).clickMenuItem(R.id.action_help);
		assertEquals(R.drawable.simple_div_01, helpImage());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.simple_div_canvas_01, helpImage());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.simple_div_canvas_02, helpImage());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.simple_div_canvas_01, helpImage());
		// The clock is held while help is open, so these 30 s leave it at 0:03.
		pass(30);
		assertEquals("0:03", text(R.id.timerValue));
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL); // GOT IT
		pass(3);
		// 3 s before help and 3 after; the 30 s in help are not counted
		assertTrue(text(R.id.timerValue), text(R.id.timerValue).matches("0:0[56]"));
	}

	@Test
	public void setOfTenWorksAndFifteenAsksForPro() {
		// Without pro, 15 is refused and 10 is accepted; once answers have been given the size is
		// locked, and the round then runs to all ten problems.
		chooseSetSize(R.id.set15);
		assertEquals("Please upgrade to pro version to select more problems", message());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		chooseSetSize(R.id.set10);
		assertEquals("You selected set of 10", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 5; i++) {
			int[] p = problem();
			answer(p[0] / p[1]);
		}
		assertEquals("Score: 5 out of 5", text(R.id.score));
		chooseSetSize(R.id.set5);
		assertEquals("Cannot change problem set size at this stage", message());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		for (int i = 0; i < 5; i++) {
			int[] p = problem();
			answer(p[0] / p[1]);
		}
		// The result dialog writes Score with a space before the colon, unlike the score line on
		// the screen.
		assertEquals("Score : 10 out of 10", dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.score_id));
	}

	@Test
	public void padOpensOnTheProblemAndItsAnswerIsChecked() {
		int[] p = problem();
		answerOnPad(p);
		assertEquals("Taking answer from scratchpad: Q = " + (p[0] / p[1]) + " R = 0", ShadowToast.getTextOfLatestToast());
		assertEquals("Score: 1 out of 1", text(R.id.score));

		// Left without an answer, the pad checks nothing on the next problem.
		openPad(problem());
		// Coming back from the pad without a submitted answer goes through the same restart path
		// but must not check anything.
		controller.restart().start().resume();
		assertEquals("Score: 1 out of 1", text(R.id.score));
	}

	@Test
	public void roundEndedOnThePadLeavesTheNextRoundFresh() {
		for (int i = 0; i < 4; i++) {
			int[] p = problem();
			answer(p[0] / p[1]);
		}
		// Twenty seconds pass so that a clock left running into the next round would show a time
		// above 0:01.
		pass(20); // a clock carried over from this round would show it
		answerOnPad(problem());
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Score : 5 out of 5", dialogText(result, R.id.score_id));
		AppStart.click(result, AlertDialog.BUTTON_POSITIVE); // DONE
		assertTrue(screen.isFinishing());

		// A second round from the same sub-menu must start at zero, though the first one ended on
		// the pad.
		simpleDivision();
		pass(1);
		assertEquals("0:01", text(R.id.timerValue));
	}

	/** Submits the right quotient and a 0 remainder on the pad, then returns to the screen. */
	private void answerOnPad(int[] p) {
		// The pad finishes on submit; the screen is then brought back with restart, start and
		// resume, which is where it takes the pad's answer and shows the toast.
		DrawingActivity pad = openPad(p);
		((EditText) pad.findViewById(R.id.qtextid)).setText(String.valueOf(p[0] / p[1]));
		((EditText) pad.findViewById(R.id.rtextid)).setText("0");
		pad.findViewById(R.id.bSubmit).performClick();
		assertTrue(pad.isFinishing());
		controller.restart().start().resume();
	}

	private DrawingActivity openPad(int[] p) {
		screen.findViewById(R.id.edit_btn).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// Pausing and stopping the screen puts it in the background, as the pad in front would.
		controller.pause().stop();
		DrawingActivity pad = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
		// The pad gets the mode and both operands of the shown problem, so the user works the same
		// division there.
		assertEquals("division", pad.mode);
		assertEquals(p[0], (int) pad.firstNumber);
		assertEquals(p[1], (int) pad.secondNumber);
		return pad;
	}

	private void chooseSetSize(int button) {
		shadowOf(screen).clickMenuItem(R.id.action_setting);
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) settings.findViewById(button)).setChecked(true);
		// The chosen size only takes effect when the settings dialog is confirmed.
		AppStart.click(settings, AlertDialog.BUTTON_POSITIVE);
	}

	private void assertMiss(String number, int[] miss) {
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(number, dialogText(report, R.id.errorid_0));
		assertEquals("Problem given: " + miss[0] + " ÷ " + miss[1] + " = ?", dialogText(report, R.id.errorid_1));
		assertEquals("Correct answer: Q = " + (miss[0] / miss[1]) + " R = 0", dialogText(report, R.id.errorid_2));
		assertEquals("Your answer   : Q = " + (miss[0] / miss[1] + 1) + " R = 0", dialogText(report, R.id.errorid_3));
	}

	private void assertFeedback(int smiley, List<?> spoken) {
		assertEquals(smiley, image(screen.findViewById(R.id.imageView1)));
		assertTrue(spoken.contains(shadowOf(GlobalClass.getSession().tts).getLastSpokenText()));
	}

	private static CharSequence message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	private int helpImage() {
		return image(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cbodyimageid));
	}

	private static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** Dividend and (one-digit) divisor as the screen shows them. */
	private int[] problem() {
		// The dividend's tens and ones sit in two cells and are joined before parsing; the divisor
		// is the single cell r2c4.
		return new int[] {Integer.parseInt(text(R.id.r0c3) + text(R.id.r0c4)), Integer.parseInt(text(R.id.r2c4))};
	}

	/** Types the quotient on the keypad and checks it, two seconds after the problem showed. */
	private void answer(int quotient) {
		// Digits go in left to right, so a quotient of 10 is typed as 1 then 0.
		for (char c : String.valueOf(quotient).toCharArray())
			tap(c - '0');
		// These two seconds per answer are what make a five-answer round take 10 seconds.
		pass(2);
		screen.findViewById(R.id.bCheck).performClick();
	}

	private void tap(int digit) {
		int[] keys = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};
		screen.findViewById(keys[digit]).performClick();
	}

	private void pass(int seconds) {
		// idleFor runs every task due on the main looper within the span, so posted clock ticks
		// happen as if the time had passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String dialogText(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
