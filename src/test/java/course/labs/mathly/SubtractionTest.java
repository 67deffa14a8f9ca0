/*
 * Plays the subtraction screen in its four modes through its views. The problem is read back from
 * the three-row grid, answers go in through the digit buttons, and the main looper's clock is
 * moved to time rounds and help. Screens are built from the sub-menu's intent through an
 * ActivityController, so the scratch-pad tests can pause, stop and restart a screen around
 * DrawingActivitySub as a device would. The speech session is switched off after every test.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Subtraction (testSubMultiDigitActivity, subMode -1..2) and its pad (DrawingActivitySub), from the start. */
@RunWith(RobolectricTestRunner.class)
public class SubtractionTest {

	private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8, R.id.b9};
	/**
	 * Cell ids of the grid: five columns each for the top, bottom and answer rows.
	 */
	private static final int[][] ROWS = {{R.id.r1c1, R.id.r1c2, R.id.r1c3, R.id.r1c4, R.id.r1c5},
			{R.id.r2c1, R.id.r2c2, R.id.r2c3, R.id.r2c4, R.id.r2c5},
			{R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5}};

	/** Menu, subtraction sub-menu, then one of its buttons: the screen with its controller. */
	private static ActivityController<testSubMultiDigitActivity> screen(int button) {
		// The screen is built from the intent the sub-menu started rather than started on its own,
		// so the caller holds the controller and can drive the screen's lifecycle.
		Activity sub = AppStart.open(AppStart.mainMenu(null), R.id.bMode2);
		sub.findViewById(button).performClick();
		Intent started = shadowOf(sub).getNextStartedActivity();
		return Robolectric.buildActivity(testSubMultiDigitActivity.class, started).setup();
	}

	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void press(Activity a, int id) {
		AppStart.tap(a, id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** A grid row as shown (0 top, 1 bottom without its sign, 2 answer). */
	private static String row(Activity a, int row) {
		// Joins the five cells and drops any minus sign. Empty cells add nothing, so cells "", "",
		// "-", "4", "7" read as "47".
		StringBuilder digits = new StringBuilder();
		for (int id : ROWS[row])
			digits.append(text(a, id).replace("-", ""));
		return digits.toString();
	}

	private static int difference(Activity a) {
		return Integer.parseInt(row(a, 0)) - Integer.parseInt(row(a, 1));
	}

	private static void answer(Activity a, int value) {
		// The value must not be negative, since a '-' would index DIGITS at -3 and throw.
		for (char c : String.valueOf(value).toCharArray())
			press(a, DIGITS[c - '0']);
		press(a, R.id.bCheck);
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	private static void chooseSetSize(Activity s, int radioId) {
		shadowOf(s).clickMenuItem(R.id.action_setting);
		AlertDialog settings = latest();
		((RadioGroup) settings.findViewById(R.id.radioSelId)).check(radioId);
		AppStart.click(settings, AlertDialog.BUTTON_POSITIVE);
	}

	private static GlobalClass app() {
		return (GlobalClass) org.robolectric.RuntimeEnvironment.getApplication();
	}

	@After
	public void speechOff() {
		app().setSessionActive(false);
	}

	@Test
	public void eachButtonPlaysARoundOfFiveToItsStoredResult() {
		int[] buttons = {R.id.bSimple, R.id.bTwoDigit, R.id.bBorrow, R.id.bComplex};
		String[] titles = {"Simple Subtraction", "2-Digit Subtraction", "2-Digit Subtraction with Borrow",
				"Complex Subtraction"};
		// The session is turned on and onInit is given SUCCESS directly, so the speaker is ready
		// before any screen speaks.
		app().setSessionActive(true);
		FeedbackSpeaker speaker = GlobalClass.getSession();
		speaker.onInit(TextToSpeech.SUCCESS);
		for (int m = 0; m < 4; m++) {
			testSubMultiDigitActivity s = screen(buttons[m]).get();
			assertEquals(titles[m], s.getSupportActionBar().getTitle());
			for (int i = 0; i < 5; i++) {
				int top = Integer.parseInt(row(s, 0)), bottom = Integer.parseInt(row(s, 1));
				// never negative; one digit; 2-digit without a borrow; 2-digit with one
				assertTrue(top >= bottom);
				if (m == 0)
					assertTrue(top < 10);
				if (m == 1)
					assertTrue(top < 100 && top % 10 >= bottom % 10 && top / 10 >= bottom / 10);
				if (m == 2)
					assertTrue(top < 100 && bottom >= 10 && top % 10 < bottom % 10);
				// One second passes before each answer, so each round runs about five seconds.
				wait(1);
				// The first three answers are right and the last two are one too high, giving 3 of
				// 5.
				answer(s, i < 3 ? top - bottom : top - bottom + 1);
				assertEquals(i < 3 ? R.mipmap.ic_happy_smiley : R.mipmap.ic_sad_smiley, 
						shadowOf(((ImageView) s.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
				assertTrue((i < 3 ? speaker.positiveMessages : speaker.negativeMessages)
						.contains(shadowOf(speaker.tts).getLastSpokenText()));
			}
			AlertDialog result = latest();
			wait(2);
			assertEquals("Not bad", text(result, R.id.ctitleid));
			assertEquals("Score : 3 out of 5", text(result, R.id.score_id));
			// Each mode stores under its own type, (m + 1) + "D": simple 1D, two-digit 2D, borrow
			// 3D and complex 4D. That is why each query finds only its own single round.
			ArrayList<ArrayList<String>> rows = new ScoreDatabaseHelper(s)
					.queryScoreRows("score", "S", (m + 1) + "D", 0, "anonymous");
			assertEquals(1, rows.size());
			assertEquals("3", rows.get(0).get(2));
			// The stored time "a:b:c" is shown after "Time  :" with " : " between its parts.
			assertEquals("Time  : " + rows.get(0).get(4).replace(":", " : "), text(result, R.id.time_taken_id));
			assertEquals(text(result, R.id.points_1), rows.get(0).get(5));
			AppStart.click(result, AlertDialog.BUTTON_POSITIVE);
			assertTrue(s.isFinishing());
		}
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		Activity sub = AppStart.open(AppStart.mainMenu(null), R.id.bMode2);
		testSubMultiDigitActivity left = AppStart.leaveByUp(sub, R.id.bSimple, testSubMultiDigitActivity.class);
		// handler is static, so the left screen's nextRunnable is looked for there, and it must no
		// longer be queued.
		assertFalse(testSubMultiDigitActivity.handler.hasCallbacks(left.nextRunnable));
	}

	@Test
	public void reviewShowsEachMissWithItsCorrectAnswer() {
		testSubMultiDigitActivity s = screen(R.id.bTwoDigit).get();
		int[] missed = new int[2];
		for (int i = 0; i < 5; i++) {
			if (i < 2)
				missed[i] = difference(s);
			answer(s, i < 2 ? difference(s) + 10 : difference(s));
		}
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		for (int i = 0; i < 2; i++) {
			AlertDialog record = latest();
			assertEquals((i + 1) + ")", text(record, R.id.errorid_0));
			assertTrue(text(record, R.id.errorid_1).matches("Problem given: \\d+ - \\d+ = \\?"));
			assertEquals("Correct answer: " + missed[i], text(record, R.id.errorid_2));
			assertEquals("Your answer   : " + (missed[i] + 10), text(record, R.id.errorid_3));
			AppStart.click(record, AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(s.isFinishing());
	}

	@Test
	public void keysEnterTheirDigitsAndDeleteAndClearTakeThemOff() {
		testSubMultiDigitActivity s = screen(R.id.bComplex).get();
		// Each key is entered on its own and then taken off again by bClear_1by1.
		for (int k = 0; k < 10; k++) {
			press(s, DIGITS[k]);
			assertEquals(String.valueOf(k), row(s, 2));
			press(s, R.id.bClear_1by1);
			assertEquals("", row(s, 2));
		}
		// complex answers fill columns 2 to 5: a fifth digit is dropped
		for (int k = 1; k <= 5; k++)
			press(s, DIGITS[k]);
		assertEquals("1234", text(s, R.id.r3c2) + text(s, R.id.r3c3) + text(s, R.id.r3c4) + text(s, R.id.r3c5));
		press(s, R.id.bClear);
		assertEquals("", row(s, 2));
		answer(s, difference(s));
		assertEquals("Score: 1 out of 1", text(s, R.id.score));
	}

	@Test
	public void emptyAnswerAsksBeforeItCountsAsAMiss() {
		testSubMultiDigitActivity s = screen(R.id.bSimple).get();
		press(s, R.id.bCheck);
		AlertDialog confirm = latest();
		assertEquals("Your answer is empty. Are you sure you want to submit?", message(confirm));
		AppStart.click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Score: 0 out of 0", text(s, R.id.score));
		press(s, R.id.bCheck);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Score: 0 out of 1", text(s, R.id.score));
		for (int i = 0; i < 4; i++)
			answer(s, difference(s));
		// The result's NEUTRAL opens the review, which shows the empty submission's answer as
		// "null"; NEUTRAL on the review then finishes the screen.
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Your answer   : null", text(latest(), R.id.errorid_3));
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(s.isFinishing());
	}

	@Test
	public void helpPagesPageWithTheClockPaused() {
		testSubMultiDigitActivity s = screen(R.id.bBorrow).get();
		int[] pages = {R.drawable.sub_help_01, R.drawable.sub_canvas_01, R.drawable.problem_set_selection_01};
		// Two seconds run, then three more on each help page. POSITIVE on the last of the three
		// pages closes help, and the clock still reads 0:02.
		wait(2);
		shadowOf(s).clickMenuItem(R.id.action_help);
		for (int page = 0; page < 3; page++) {
			assertEquals(pages[page], shadowOf(((ImageView) latest().findViewById(R.id.cbodyimageid))
					.getDrawable()).getCreatedFromResId());
			wait(3);
			AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("0:02", text(s, R.id.timerValue));
		wait(2);
		// a second pause: back from page 1 to 0, then PREVIOUS on page 0 leaves help
		shadowOf(s).clickMenuItem(R.id.action_help);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		wait(5);
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		// Two seconds before the first help, two running, and one after the second help make 0:05;
		// the five seconds spent in help are not counted.
		wait(1);
		assertEquals("0:05", text(s, R.id.timerValue));
		// GOT IT leaves help on any page
		shadowOf(s).clickMenuItem(R.id.action_help);
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("You clicked on CANCEL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setOfTenWorksAndFifteenAsksForPro() {
		testSubMultiDigitActivity s = screen(R.id.bTwoDigit).get();
		// In a set of ten, five right answers bring no result: the latest dialog is not showing.
		chooseSetSize(s, R.id.set10);
		for (int i = 0; i < 5; i++)
			answer(s, difference(s));
		assertFalse(latest().isShowing());
		assertEquals("Score: 5 out of 5", text(s, R.id.score));
		// 5 answered: a set of 5 can no longer be chosen, and 15 to 30 are for pro
		chooseSetSize(s, R.id.set5);
		assertEquals("Cannot change problem set size at this stage", message(latest()));
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		for (int size : new int[] {R.id.set15, R.id.set20, R.id.set25, R.id.set30}) {
			chooseSetSize(s, size);
			assertEquals("Please upgrade to pro version to select more problems", message(latest()));
			AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		}
		for (int i = 0; i < 5; i++)
			answer(s, difference(s));
		assertEquals("Score : 10 out of 10", text(latest(), R.id.score_id));
	}

	/** Opens the pad from the screen, types the answer there (null = left empty) and submits. */
	private static DrawingActivitySub pad(ActivityController<testSubMultiDigitActivity> c, String answer) {
		// The screen pauses before the pad is built and stops after it, the order a device uses
		// when one activity opens another. The caller then restarts and resumes the screen to take
		// the pad's answer. Submitting finishes the pad unless the answer is empty.
		press(c.get(), R.id.edit_btn);
		Intent started = shadowOf(c.get()).getNextStartedActivity();
		c.pause();
		DrawingActivitySub pad = Robolectric.buildActivity(DrawingActivitySub.class, started).setup().get();
		c.stop();
		if (answer != null)
			((EditText) pad.findViewById(R.id.rtextid)).setText(answer);
		press(pad, R.id.bSubmit);
		return pad;
	}

	@Test
	public void padOpensOnTheProblemAndItsAnswerIsChecked() {
		ActivityController<testSubMultiDigitActivity> c = screen(R.id.bBorrow);
		int top = Integer.parseInt(row(c.get(), 0)), bottom = Integer.parseInt(row(c.get(), 1));
		DrawingActivitySub pad = pad(c, String.valueOf(top - bottom));
		assertEquals("subtraction", pad.mode);
		assertEquals(Integer.valueOf(top), pad.firstNumber);
		assertEquals(Integer.valueOf(bottom), pad.secondNumber);
		assertTrue(pad.isFinishing());
		wait(3);
		c.restart().resume();
		assertEquals("Taking answer from scratchpad: " + (top - bottom), ShadowToast.getTextOfLatestToast());
		assertEquals("Score: 1 out of 1", text(c.get(), R.id.score));
		// the clock runs again, the 3 s on the pad included
		wait(1);
		// The timer with its colon removed ("0:04" reads as 4) must be at least 3 s on the pad
		// plus 1.
		assertTrue(Integer.parseInt(text(c.get(), R.id.timerValue).replace(":", "")) >= 4);
	}

	@Test
	public void emptyPadAnswerAsksFirstAndAnUnsubmittedPadChecksNothing() {
		ActivityController<testSubMultiDigitActivity> c = screen(R.id.bSimple);
		int d = difference(c.get());
		DrawingActivitySub pad = pad(c, null);
		assertFalse(pad.isFinishing());
		assertEquals("Your answer is empty. Are you sure you want to submit?", message(latest()));
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(pad.isFinishing());
		press(pad, R.id.bSubmit);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(pad.isFinishing());
		c.restart().resume();
		// An empty pad answer counts as a miss unless the difference is 0, in which case it counts
		// as right.
		assertEquals(d == 0 ? "Score: 1 out of 1" : "Score: 0 out of 1", text(c.get(), R.id.score));
		// Opening the pad again and coming back without submitting leaves the score as it was.
		press(c.get(), R.id.edit_btn);
		c.pause().stop().restart().resume();
		assertEquals("Score: " + (d == 0 ? 1 : 0) + " out of 1", text(c.get(), R.id.score));
	}
}
