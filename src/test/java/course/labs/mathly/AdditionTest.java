/*
 * Drives the addition screens end to end through AppStart, from launcher and menu into a round.
 * Answers are entered with the on-screen keys, and the tests check the score line, smiley, spoken
 * feedback, result, review and help dialogs, set sizes and the rows ScoreDatabaseHelper stores.
 * Every expected answer is worked out from the problem read off the screen, so the tests hold for
 * any random problem, and wrong answers come from right ones by moving the ones digit. Speech is
 * switched off after each test because it is set on the shared GlobalClass and would otherwise
 * carry into the next test.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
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

/** Addition from the start: Simple (testAddSimpleActivity) and the grid (testAddMultiDigitActivity). */
@RunWith(RobolectricTestRunner.class)
public class AdditionTest {

	/**
	 * The array is indexed by digit value, so DIGITS[c - '0'] maps a character of a number to its
	 * key.
	 */
	private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8, R.id.b9};

	@After
	public void speechOff() {
		speech(false);
	}

	/** Speech on or off, as the main menu's settings set it; on, the engine reports ready. */
	private static void speech(boolean on) {
		((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(on);
		// onInit with SUCCESS is called only when turning speech on, so the speaker treats its
		// engine as ready before any answer is checked.
		if (on)
			GlobalClass.getSession().onInit(TextToSpeech.SUCCESS);
	}

	/** Menu (user, or skipped if null), addition sub-menu, one of its buttons. */
	private static Activity screen(String user, int button) {
		// Both help counters are static and are reset so each test's help dialog opens on its
		// first page, whatever earlier tests did.
		testAddSimpleActivity.helpScreen = 0;
		testAddMultiDigitActivity.helpScreen = 0;
		// Three hops: the main menu, then bStart opens the addition sub-menu, then the given
		// button opens the round.
		return AppStart.open(AppStart.open(AppStart.mainMenu(user), R.id.bStart), button);
	}

	private static void wait(int seconds) {
		// Advances the main looper's clock, which runs timed work such as the round clock and the
		// result's count-up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void press(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
			// The looper is idled after each click so posted work finishes before the next key or
			// assertion.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String shown(int id) {
		return ((TextView) latest().findViewById(id)).getText().toString();
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		return shadowOf(latest()).getMessage().toString();
	}

	private static int image(Object view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** A grid row as shown: rC0 carry, r1 top, r2 middle, r3 answer. */
	private static String row(Activity a, String row) {
		StringBuilder digits = new StringBuilder();
		// Cells are found by resource name, such as r1c3, for columns 1 to 5. A shown '+' is
		// dropped and empty cells add nothing, so a cleared row reads as "".
		for (int c = 1; c <= 5; c++)
			digits.append(text(a, a.getResources().getIdentifier(row + "c" + c, "id", a.getPackageName())).replace("+", ""));
		return digits.toString();
	}

	/** The problem shown, as "x + y". */
	private static String problem(Activity a) {
		if (a instanceof testAddSimpleActivity)
			return text(a, R.id.r1c1) + " + " + text(a, R.id.r2c1);
		// The grid spreads each number over a row of cells, so the row is joined and parsed as an
		// int.
		return Integer.parseInt(row(a, "r1")) + " + " + Integer.parseInt(row(a, "r2"));
	}

	private static int sum(Activity a) {
		String[] xy = problem(a).split(" \\+ ");
		return Integer.parseInt(xy[0]) + Integer.parseInt(xy[1]);
	}

	/** The same width, the ones digit moved by one. */
	private static int wrong(int sum) {
		// A ones digit of 9 would become 10 and make the sum longer, so it goes down instead: 29
		// gives 28, while 34 gives 35.
		return sum % 10 == 9 ? sum - 1 : sum + 1;
	}

	/** Simple: left to right. Grid: from the ones up, a full-width sum's top two in order: 196 is 6, 1, 9. */
	private static void type(Activity a, int value, int typed) {
		String s = String.valueOf(value);
		if (a instanceof testAddSimpleActivity) {
			for (char c : s.toCharArray())
				press(a, DIGITS[c - '0']);
			return;
		}
		// full is the widest sum, 5 digits in addMode 2 and 3 otherwise. The loop types from the
		// ones digit leftward and skips the first typed digits already pressed. For typed 1 and a
		// sum of 57, i starts at 0, so only the 5 is pressed.
		int n = s.length(), full = ((testAddMultiDigitActivity) a).addMode == 2 ? 5 : 3;
		for (int i = n - 1 - typed; i >= (n == full ? 2 : 0); i--)
			press(a, DIGITS[s.charAt(i) - '0']);
		if (n == full)
			press(a, DIGITS[s.charAt(0) - '0'], DIGITS[s.charAt(1) - '0']);
	}

	private static void answer(Activity a, int value) {
		type(a, value, 0);
		press(a, R.id.bCheck);
	}

	/** An empty answer asks first: CANCEL keeps the problem, OK counts it as a miss. */
	private static void answerEmpty(Activity a, String scoreBefore, String scoreAfter) {
		// On an empty answer, the first check only raises the confirmation, so the score must be
		// unchanged after CANCEL.
		press(a, R.id.bCheck);
		assertEquals("Your answer is empty. Are you sure you want to submit?", message());
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(scoreBefore, text(a, R.id.score));
		press(a, R.id.bCheck);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(scoreAfter, text(a, R.id.score));
	}

	/** The result of a round of five, its time, its points counted up, and its stored row. */
	private static void assertResult(Activity a, String user, String type, int correct, int points) {
		assertEquals("Score : " + correct + " out of 5", shown(R.id.score_id));
		// The clock shows minutes:seconds. The dialog's time must start with the same minutes and
		// seconds, with parseInt dropping the seconds' leading zero, and its last part is left
		// unchecked.
		String[] clock = text(a, R.id.timerValue).split(":");
		String time = shown(R.id.time_taken_id);
		assertTrue(time, time.startsWith("Time  : " + clock[0] + " : " + Integer.parseInt(clock[1]) + " : "));
		// The points count up over time, so 10 s pass before the final value is read.
		wait(10);
		assertEquals(String.valueOf(points), shown(R.id.points_1));
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(a);
		// Exactly one row for this user and type shows the round was stored once. Index 2 holds
		// the correct count and index 5 the points.
		ArrayList<ArrayList<String>> rows = db.queryScoreRows("score", "A", type, 0, user);
		assertEquals(1, rows.size());
		assertEquals(correct + "", rows.get(0).get(2));
		assertEquals(points + "", rows.get(0).get(5));
		assertEquals(Integer.valueOf(1), db.countByCategoryType("bestScore", "A", type, 5, user));
		db.close();
	}

	private static void assertSpoke(boolean praise) {
		FeedbackSpeaker speaker = GlobalClass.getSession();
		// The speaker picks its phrase from a list, so the check is membership in the right list,
		// not one exact phrase.
		String said = shadowOf(speaker.tts).getLastSpokenText();
		assertTrue(said, (praise ? speaker.positiveMessages : speaker.negativeMessages).contains(said));
	}

	@Test
	public void simpleRoundWithSpeechEndsInResultStoredAs1DUnderTheUser() {
		speech(true);
		testAddSimpleActivity s = (testAddSimpleActivity) screen("kid", R.id.bSimple);
		wait(3);
		answer(s, sum(s));
		assertEquals("Score: 1 out of 1", text(s, R.id.score));
		assertEquals(R.mipmap.ic_happy_smiley, image(s.findViewById(R.id.imageView1)));
		assertSpoke(true);
		answer(s, wrong(sum(s)));
		assertEquals(R.mipmap.ic_sad_smiley, image(s.findViewById(R.id.imageView1)));
		assertSpoke(false);
		// 17 is typed only to be cleared, and clear must leave the answer cell empty.
		type(s, 17, 0);
		press(s, R.id.bClear);
		assertEquals("", text(s, R.id.r3c1));
		answer(s, sum(s));
		// Right, wrong and right give 2 of 3. The confirmed empty answer makes it 2 of 4, and the
		// last right answer ends the round at 3 of 5.
		answerEmpty(s, "Score: 2 out of 3", "Score: 2 out of 4");
		answer(s, sum(s));
		assertResult(s, "kid", "1D", 3, s.score);
	}

	@Test
	public void twoDigitRoundWithDeleteAndClearIsStoredAs2D() {
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bTwoDigit);
		int top = Integer.parseInt(row(s, "r1")), middle = Integer.parseInt(row(s, "r2"));
		// Two-digit problems never need a carry: both the ones sum and the tens sum stay under 10.
		assertTrue(top % 10 + middle % 10 < 10 && top / 10 + middle / 10 < 10);
		// On a problem without a carry, the carry key only shows a warning.
		press(s, R.id.R2L);
		assertEquals("You do not have to use carry for these problems.", message());
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		answer(s, sum(s));
		answer(s, wrong(sum(s)));
		assertEquals("Score: 1 out of 2", text(s, R.id.score));
		// a wrong second digit, deleted
		int sum = sum(s);
		// The right ones digit, then a wrong 7, then one delete should leave only the ones digit.
		// type with typed 1 then supplies the rest.
		press(s, DIGITS[sum % 10], R.id.b7, R.id.bClear_1by1);
		assertEquals(String.valueOf(sum % 10), row(s, "r3"));
		type(s, sum, 1);
		press(s, R.id.bCheck);
		assertEquals("Score: 2 out of 3", text(s, R.id.score));
		press(s, R.id.b5, R.id.b4, R.id.bClear);
		assertEquals("", row(s, "r3"));
		answer(s, sum(s));
		answer(s, wrong(sum(s)));
		// Right, wrong, right (after the delete), right, wrong: 3 of 5.
		assertResult(s, "anonymous", "2D", 3, s.finalScore);
	}

	@Test
	public void carryRoundPlacesAndDeletesTheCarryAndIsStoredAs3D() {
		speech(true);
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bCarry);
		int top = Integer.parseInt(row(s, "r1")), middle = Integer.parseInt(row(s, "r2"));
		// The carry mode's problem needs a carry in at least one column.
		assertTrue(top % 10 + middle % 10 >= 10 || top / 10 + middle / 10 >= 10);
		// the ones digit, then the carry key and 1: the carry stands over the tens
		int sum = sum(s);
		press(s, DIGITS[sum % 10], R.id.R2L, R.id.b1);
		assertEquals("Carry1", row(s, "rC0"));
		assertEquals("1", text(s, R.id.rC0c3));
		// One delete takes the carry off first and leaves the ones digit typed before it.
		press(s, R.id.bClear_1by1);
		assertEquals("", row(s, "rC0"));
		assertEquals(String.valueOf(sum % 10), row(s, "r3"));
		type(s, sum, 1);
		press(s, R.id.bCheck);
		assertSpoke(true);
		// a full three-digit entry; on the next problem one delete still takes one digit
		press(s, R.id.b1, R.id.b2, R.id.b3);
		// In the entry order type uses for a full-width sum, keys 1, 2, 3 answer 231. That counts
		// as right only if the sum happens to be 231, which is why correct is 1 or 2.
		int correct = sum(s) == 231 ? 2 : 1;
		press(s, R.id.bCheck);
		sum = sum(s);
		// Nothing from the full entry may carry over: on the next problem, one 8 and one delete
		// leave the answer row empty.
		press(s, R.id.b8, R.id.bClear_1by1);
		assertEquals("", row(s, "r3"));
		answer(s, sum);
		assertEquals("Score: " + (correct + 1) + " out of 3", text(s, R.id.score));
		answer(s, wrong(sum(s)));
		assertSpoke(false);
		answer(s, sum(s));
		// correct, plus the right answers before and after the miss.
		assertResult(s, "anonymous", "3D", correct + 2, s.finalScore);
	}

	@Test
	public void complexRoundTakesWideSumsAndIsStoredAs4DAndItsResultComesBack() {
		Activity sub = AppStart.open(AppStart.mainMenu(null), R.id.bStart);
		sub.findViewById(R.id.bComplex).performClick();
		// The round is built through a controller, not AppStart.open, so it can be paused and
		// resumed later.
		ActivityController<testAddMultiDigitActivity> screen = Robolectric.buildActivity(
				testAddMultiDigitActivity.class, shadowOf(sub).getNextStartedActivity()).setup();
		testAddMultiDigitActivity s = screen.get();
		for (int i = 0; i < 4; i++) {
			int sum = sum(s);
			type(s, sum, 0);
			// The answer row must read exactly the sum, which checks the digit order type uses for
			// 5-wide sums.
			assertEquals(String.valueOf(sum), row(s, "r3"));
			press(s, R.id.bCheck);
		}
		// The fifth answer, confirmed empty, ends the round at 4 of 5.
		answerEmpty(s, "Score: 4 out of 4", "Score: 4 out of 5");
		assertResult(s, "anonymous", "4D", 4, s.finalScore);
		// away and back: the result shows again, counted up again
		screen.pause().resume();
		wait(10);
		assertEquals(String.valueOf(s.finalScore), shown(R.id.points_1));
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		Activity sub = AppStart.open(AppStart.mainMenu(null), R.id.bStart);
		testAddSimpleActivity simple = AppStart.leaveByUp(sub, R.id.bSimple, testAddSimpleActivity.class);
		// leaveByUp has already destroyed the round, so a clock callback still queued would mean
		// the timer outlived it.
		assertFalse(simple.timerHandler.hasCallbacks(simple.timerRunnable));
		testAddMultiDigitActivity grid = AppStart.leaveByUp(sub, R.id.bComplex, testAddMultiDigitActivity.class);
		assertFalse(grid.handler.hasCallbacks(grid.clockRunnable));
	}

	@Test
	public void reviewPagesThroughEachMissWithItsCorrectAnswer() {
		for (int button : new int[] {R.id.bSimple, R.id.bComplex}) {
			Activity s = screen(null, button);
			String[] missed = new String[2];
			int[] sums = new int[2];
			for (int i = 0; i < 5; i++) {
				int sum = sum(s);
				// The misses fall on the second and fifth problems, and i / 4 maps 1 to slot 0 and
				// 4 to slot 1. Each one is recorded before answering, because answering brings the
				// next problem.
				if (i == 1 || i == 4) {
					missed[i / 4] = problem(s);
					sums[i / 4] = sum;
				}
				answer(s, i == 1 || i == 4 ? wrong(sum) : sum);
			}
			// The result dialog's neutral button opens the review, one page per miss. OK moves on,
			// and after the last page the round finishes.
			AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
			for (int i = 0; i < 2; i++) {
				int sum = sums[i];
				assertEquals((i + 1) + ")", shown(R.id.errorid_0));
				assertEquals("Problem given: " + missed[i] + " = ?", shown(R.id.errorid_1));
				assertEquals("Correct answer: " + sum, shown(R.id.errorid_2));
				assertEquals("Your answer   : " + wrong(sum), shown(R.id.errorid_3));
				AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
			}
			assertTrue(s.isFinishing());
		}
	}

	/** NEXT, PREVIOUS, then 10 s on a page before GOT IT: the clock leaves them out. */
	private static void assertHelp(Activity s, int first, int second) {
		// Two seconds first, so the clock shows a nonzero time to compare against.
		wait(2);
		String before = text(s, R.id.timerValue);
		int[] pages = {first, second, first};
		shadowOf(s).clickMenuItem(R.id.action_help);
		for (int i = 0; i < 3; i++) {
			assertEquals(pages[i], image(latest().findViewById(R.id.cbodyimageid)));
			if (i < 2)
				AppStart.click(latest(), i == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
		}
		wait(10);
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(before, text(s, R.id.timerValue));
		wait(1);
		// For a clock such as 0:02, substring(2) leaves the seconds. One second after GOT IT must
		// add exactly one, so the 10 s in help were not counted.
		assertEquals(Integer.parseInt(before.substring(2)) + 1, Integer.parseInt(text(s, R.id.timerValue).substring(2)));
	}

	@Test
	public void helpPagesGoBackAndForthWithTheClockPausedOnSimple() {
		assertHelp(screen(null, R.id.bSimple), R.drawable.simple_add_01, R.drawable.problem_set_selection_01);
	}

	@Test
	public void helpPagesGoBackAndForthWithTheClockPausedOnTheGrid() {
		assertHelp(screen(null, R.id.bCarry), R.drawable.two_dig_add_carry_01, R.drawable.two_dig_add_carry_02);
	}

	/** Set of 10 makes the round 10 long; the bigger one asks for pro; a quick perfect round maxes. */
	private static void assertSetSizes(Activity s, int bigger, int max) {
		// set10 is applied first, then the bigger size, which is refused with the pro message. The
		// round then runs with 10 problems.
		for (int size : new int[] {R.id.set10, bigger}) {
			shadowOf(s).clickMenuItem(R.id.action_setting);
			((RadioGroup) latest().findViewById(R.id.radioSelId)).check(size);
			AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("Please upgrade to pro version to select more problems", message());
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		for (int i = 0; i < 10; i++)
			answer(s, sum(s));
		assertEquals("Score : 10 out of 10", shown(R.id.score_id));
		wait(10);
		assertEquals(max + "\n(you maxed!!)", shown(R.id.points_1));
	}

	@Test
	public void setSizesOnSimple() {
		// The maximum points differ by screen: 1000 on Simple, 2000 on the grid.
		assertSetSizes(screen(null, R.id.bSimple), R.id.set15, 1000);
	}

	@Test
	public void setSizesOnTheGrid() {
		assertSetSizes(screen(null, R.id.bTwoDigit), R.id.set30, 2000);
	}
}
