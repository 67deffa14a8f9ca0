/*
 * Runs long division rounds from the main menu and checks scoring, spoken feedback, the result and
 * review dialogs, help paging with the clock paused, the set-size setting and the drawing pad's
 * answer handoff. The problem lives in static fields of testDivLongActivity, so the expected
 * quotient and remainder are computed from the current dividend and divisor just before each
 * answer. An answer is entered by choosing the Q or R pad and then pressing digits. The pad tests
 * keep the screen's controller so it can be paused, stopped and restarted around the
 * DrawingActivity.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import android.speech.tts.TextToSpeech;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Long division (testDivLongActivity, divMode 0) and its drawing pad (DrawingActivity), from the start. */
@RunWith(RobolectricTestRunner.class)
public class DivisionLongTest {

	/**
	 * The array is indexed by digit value, so DIGITS[c - '0'] gives the key for a character.
	 */
	private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8, R.id.b9};

	/** Menu, division sub-menu, "Long Division": the screen with its controller. */
	private static ActivityController<testDivLongActivity> longScreen() {
		Activity div = AppStart.open(AppStart.mainMenu(null), R.id.bMode4);
		div.findViewById(R.id.bLong).performClick();
		Intent started = shadowOf(div).getNextStartedActivity();
		// The sub-menu must pass divMode 0, and the default of 99 makes a missing extra fail this
		// check.
		assertEquals(0, started.getIntExtra("divMode", 99));
		return Robolectric.buildActivity(testDivLongActivity.class, started).setup();
	}

	private static void press(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int padButton, int value) {
		// Pressing the pad button first selects which field the digits go into.
		press(a, padButton);
		for (char c : String.valueOf(value).toCharArray())
			press(a, DIGITS[c - '0']);
	}

	private static void answer(Activity a, int q, int r) {
		type(a, R.id.bQ, q);
		type(a, R.id.bR, r);
		press(a, R.id.bCheck);
	}

	private static int q() {
		return testDivLongActivity.dividend / testDivLongActivity.divisor;
	}

	private static int r() {
		return testDivLongActivity.dividend % testDivLongActivity.divisor;
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static String score(Activity a) {
		return ((TextView) a.findViewById(R.id.score)).getText().toString();
	}

	@After
	public void speechOff() {
		// Only some tests turn speech on, so switching it off is skipped when there is no session.
		if (GlobalClass.getSession() != null)
			((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(false);
	}

	@Test
	public void roundOfFiveWithPadsDeleteAndClearEndsInStoredResult() {
		((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(true);
		FeedbackSpeaker speaker = GlobalClass.getSession();
		// onInit with SUCCESS marks the engine ready, so spoken feedback is recorded from the
		// first answer.
		speaker.onInit(TextToSpeech.SUCCESS);
		ActivityController<testDivLongActivity> c = longScreen();
		testDivLongActivity s = c.get();
		assertEquals("Long Division", s.getSupportActionBar().getTitle());
		int dividend = testDivLongActivity.dividend;
		assertTrue(dividend >= 99 && dividend < 9999 && testDivLongActivity.divisor >= 2 && testDivLongActivity.divisor <= 9);
		// The dividend's ones digit is in the last column, r0c5.
		assertEquals(String.valueOf(dividend % 10), ((TextView) s.findViewById(R.id.r0c5)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		answer(s, q(), r());
		assertEquals("Score: 1 out of 1", score(s));
		assertTrue(speaker.positiveMessages.contains(shadowOf(speaker.tts).getLastSpokenText()));
		// One more than the true quotient with the right remainder is always wrong.
		answer(s, q() + 1, r());
		assertEquals("Score: 1 out of 2", score(s));
		assertTrue(speaker.negativeMessages.contains(shadowOf(speaker.tts).getLastSpokenText()));
		// the Q pad: a wrong last digit, deleted and typed again
		int q = q(), r = r();
		// q / 10 * 10 keeps all but the ones digit, and (q + 1) % 10 swaps in a wrong one. For q
		// 47 this types 48, deletes the 8 and presses 7.
		type(s, R.id.bQ, q / 10 * 10 + (q + 1) % 10);
		press(s, R.id.bClear_1by1);
		press(s, DIGITS[q % 10]);
		type(s, R.id.bR, r);
		assertEquals(String.valueOf(r), ((TextView) s.findViewById(R.id.rRc2)).getText().toString());
		press(s, R.id.bCheck);
		assertEquals("Score: 2 out of 3", score(s));
		// clear empties both pads
		type(s, R.id.bQ, 55);
		type(s, R.id.bR, 5);
		press(s, R.id.bClear);
		assertEquals("", ((TextView) s.findViewById(R.id.rQc2)).getText().toString());
		assertEquals("", ((TextView) s.findViewById(R.id.rRc2)).getText().toString());
		answer(s, q(), r());
		assertEquals("Score: 3 out of 4", score(s));
		answer(s, q() + 1, r());

		// The result dialog is taken right after the last check, and one second lets it fill in.
		AlertDialog result = latest();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 3 of 5 gives the "Not bad" title.
		assertEquals("Not bad", text(result, R.id.ctitleid));
		assertEquals("Score : 3 out of 5", text(result, R.id.score_id));
		assertTrue(testDivLongActivity.elapsedSeconds >= 3);
		// The time text must match the activity's static elapsed fields, with the minutes at 0.
		assertEquals("Time  : 0 : " + testDivLongActivity.elapsedSeconds + " : " + testDivLongActivity.elapsedMillis,
				text(result, R.id.time_taken_id));
		assertEquals(String.valueOf(s.finalScore), text(result, R.id.points_1));
		assertTrue(s.finalScore > 0);
		// away and back: the result shows again, counted up again
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// latest() is read again because resuming shows the dialog anew.
		assertEquals(String.valueOf(s.finalScore), text(latest(), R.id.points_1));

		ScoreDatabaseHelper db = new ScoreDatabaseHelper(s);
		// This mode is stored under category D and type 2D. Index 3 holds the set size, 5.
		ArrayList<ArrayList<String>> rows = db.queryScoreRows("score", "D", "2D", 0, "anonymous");
		assertEquals(1, rows.size());
		assertEquals("3", rows.get(0).get(2));
		assertEquals("5", rows.get(0).get(3));
		assertEquals(String.valueOf(s.finalScore), rows.get(0).get(5));
		assertEquals(Integer.valueOf(1), db.countByCategoryType("bestScore", "D", "2D", 5, "anonymous"));
		db.close();
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		Activity div = AppStart.open(AppStart.mainMenu(null), R.id.bMode4);
		testDivLongActivity left = AppStart.leaveByUp(div, R.id.bLong, testDivLongActivity.class);
		// uiHandler is static, so only this round's timerTick is checked for.
		assertFalse(testDivLongActivity.uiHandler.hasCallbacks(left.timerTick));
	}

	@Test
	public void reviewShowsEachMissWithItsCorrectAnswer() {
		testDivLongActivity s = longScreen().get();
		int[][] missed = new int[2][];
		for (int i = 0; i < 5; i++) {
			// The misses fall on problems 2 and 4, and i / 2 maps 1 to 0 and 3 to 1. Each is
			// recorded before answering, because answering brings the next problem.
			if (i == 1 || i == 3) {
				missed[i / 2] = new int[] {testDivLongActivity.dividend, testDivLongActivity.divisor, q(), r()};
				answer(s, q() + 1, r());
			} else {
				answer(s, q(), r());
			}
		}
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		for (int[] m : missed) {
			AlertDialog review = latest();
			assertEquals("Problem given: " + m[0] + " \u00f7 " + m[1] + " = ?", text(review, R.id.errorid_1));
			assertEquals("Correct answer: Q = " + m[2] + " R = " + m[3], text(review, R.id.errorid_2));
			assertEquals("Your answer   : Q = " + (m[2] + 1) + " R = " + m[3], text(review, R.id.errorid_3));
			AppStart.click(review, AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(s.isFinishing());
	}

	@Test
	public void helpPagesPageForwardAndBack() {
		testDivLongActivity s = longScreen().get();
		// helpPage is static, so it is reset to make the first page div_01.
		testDivLongActivity.helpPage = 0;
		int[] pages = {R.drawable.div_01, R.drawable.div_canvas_01, R.drawable.div_canvas};
		shadowOf(s).clickMenuItem(R.id.action_help);
		for (int page = 0; page < 3; page++) {
			ImageView image = (ImageView) latest().findViewById(R.id.cbodyimageid);
			assertEquals(pages[page], shadowOf(image.getDrawable()).getCreatedFromResId());
			if (page < 2)
				AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		}
		// NEGATIVE goes back one page, from the third to the second.
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		ImageView image = (ImageView) latest().findViewById(R.id.cbodyimageid);
		assertEquals(R.drawable.div_canvas_01, shadowOf(image.getDrawable()).getCreatedFromResId());
		// time spent in help is not counted
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 20 s in help plus 1 s after must show no minute and under 5 s, so the help time was left
		// out.
		assertEquals(0, testDivLongActivity.elapsedMinutes);
		assertTrue(testDivLongActivity.elapsedSeconds < 5);
	}

	@Test
	public void emptyQuotientAsksFirstAndCancelKeepsTheProblem() {
		testDivLongActivity s = longScreen().get();
		int dividend = testDivLongActivity.dividend;
		press(s, R.id.bCheck);
		AlertDialog confirm = latest();
		assertEquals("Your quotient is empty. Are you sure you want to submit?", shadowOf(confirm).getMessage().toString());
		AppStart.click(confirm, AlertDialog.BUTTON_NEGATIVE);
		// The static dividend is unchanged, so no new problem was drawn, and the score line is
		// still blank.
		assertEquals(dividend, testDivLongActivity.dividend);
		assertEquals("", score(s));
		press(s, R.id.bCheck);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Score: 0 out of 1", score(s));
	}

	@Test
	public void setOfTenIsTakenAndFifteenAsksForTheProVersion() {
		testDivLongActivity s = longScreen().get();
		chooseSetSize(s, R.id.set10);
		assertEquals(10, s.questionLimit);
		chooseSetSize(s, R.id.set15);
		assertEquals("Please upgrade to pro version to select more problems", shadowOf(latest()).getMessage().toString());
		// The refused 15 keeps the earlier limit of 10.
		assertEquals(10, s.questionLimit);
	}

	private static void chooseSetSize(testDivLongActivity s, int radioId) {
		shadowOf(s).clickMenuItem(R.id.action_setting);
		AlertDialog settings = latest();
		((RadioGroup) settings.findViewById(R.id.radioSelId)).check(radioId);
		AppStart.click(settings, AlertDialog.BUTTON_POSITIVE);
	}

	/** Opens the pad from the screen, types q and r there (null = left empty) and submits. */
	private static DrawingActivity pad(ActivityController<testDivLongActivity> c, String q, String r) {
		press(c.get(), R.id.edit_btn);
		Intent started = shadowOf(c.get()).getNextStartedActivity();
		// The screen is paused, the pad is set up, then the screen is stopped, the order the
		// platform uses when one activity covers another.
		c.pause();
		DrawingActivity pad = Robolectric.buildActivity(DrawingActivity.class, started).setup().get();
		c.stop();
		if (q != null)
			((EditText) pad.findViewById(R.id.qtextid)).setText(q);
		if (r != null)
			((EditText) pad.findViewById(R.id.rtextid)).setText(r);
		// Submit either finishes the pad or, with a field empty, shows a confirmation first.
		press(pad, R.id.bSubmit);
		return pad;
	}

	@Test
	public void padOpensOnTheProblemAndItsAnswerIsChecked() {
		ActivityController<testDivLongActivity> c = longScreen();
		int q = q(), r = r();
		DrawingActivity pad = pad(c, String.valueOf(q), String.valueOf(r));
		assertEquals("division", pad.mode);
		assertEquals(Integer.valueOf(testDivLongActivity.dividend), pad.firstNumber);
		assertEquals(Integer.valueOf(testDivLongActivity.divisor), pad.secondNumber);
		assertTrue(pad.isFinishing());
		// Restarting and resuming brings the screen back, where it takes the pad's answer, shows
		// the toast and scores it.
		c.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Taking answer from scratchpad: Q = " + q + " R = " + r, ShadowToast.getTextOfLatestToast());
		assertEquals("Score: 1 out of 1", score(c.get()));
	}

	@Test
	public void padConfirmsEmptyFieldsAndAnUnsubmittedPadChecksNothing() {
		ActivityController<testDivLongActivity> c = longScreen();
		// empty remainder: OK submits it as 0
		DrawingActivity pad = pad(c, String.valueOf(q()), null);
		assertFalse(pad.isFinishing());
		assertEquals("Your remainder is empty. 0 will be used. Are you sure you want to submit?",
				shadowOf(latest()).getMessage().toString());
		int r = r();
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(pad.isFinishing());
		c.restart().resume();
		// The remainder sent is 0, so the answer is right only when the true remainder is 0.
		assertEquals(r == 0 ? "Score: 1 out of 1" : "Score: 0 out of 1", score(c.get()));
		// empty quotient: OK submits 0 and the remainder
		pad = pad(c, null, "3");
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		c.restart().resume();
		assertEquals("Taking answer from scratchpad: Q = 0 R = 3", ShadowToast.getTextOfLatestToast());
		// Q 0 with R 3 may or may not be right, so only the count of answers is checked.
		assertTrue(score(c.get()).endsWith("out of 2"));
		// a pad left without submitting leaves the score as it was
		press(c.get(), R.id.edit_btn);
		// A full pause, stop, restart and resume without submitting the pad must add no answer.
		c.pause().stop().restart().resume();
		assertTrue(score(c.get()).endsWith("out of 2"));
		c.get().onBackPressed();
	}
}
