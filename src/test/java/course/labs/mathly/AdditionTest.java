package course.labs.mathly;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Addition from the start: Simple (testAddSimpleActivity) and the grid (testAddMultiDigitActivity). */
@RunWith(RobolectricTestRunner.class)
public class AdditionTest {

	private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8, R.id.b9};
	private static final int[][] ROWS = {{R.id.rC0c1, R.id.rC0c2, R.id.rC0c3, R.id.rC0c4, R.id.rC0c5},
			{R.id.r1c1, R.id.r1c2, R.id.r1c3, R.id.r1c4, R.id.r1c5},
			{R.id.r2c1, R.id.r2c2, R.id.r2c3, R.id.r2c4, R.id.r2c5},
			{R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5}};

	@After
	public void speechOff() {
		speech(false);
	}

	private static void speech(boolean on) {
		((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(on);
	}

	/** Menu (as user, or skipped when null), addition sub-menu, then one of its buttons. */
	private static Activity screen(String user, int button) {
		testAddSimpleActivity.helpScreen = 0;
		testAddMultiDigitActivity.helpScreen = 0;
		return AppStart.open(AppStart.open(AppStart.mainMenu(user), R.id.bStart), button);
	}

	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void press(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** A grid row as shown (0 carry, 1 top, 2 middle, 3 answer). */
	private static String row(Activity a, int row) {
		StringBuilder digits = new StringBuilder();
		for (int id : ROWS[row])
			digits.append(text(a, id).replace("+", ""));
		return digits.toString();
	}

	private static int sum(Activity a) {
		if (a instanceof testAddSimpleActivity)
			return Integer.parseInt(text(a, R.id.r1c1)) + Integer.parseInt(text(a, R.id.r2c1));
		return Integer.parseInt(row(a, 1)) + Integer.parseInt(row(a, 2));
	}

	/** The same width, the ones digit moved by one. */
	private static int wrong(int sum) {
		return sum % 10 == 9 ? sum - 1 : sum + 1;
	}

	/**
	 * Simple takes digits left to right. The grid takes them from the ones up; a sum as wide as the
	 * grid allows (3, or 5 in complex) ends with its last column's two digits: 196 is 6, 1, 9.
	 */
	private static void type(Activity a, int value, int typed) {
		String s = String.valueOf(value);
		if (a instanceof testAddSimpleActivity) {
			for (char c : s.toCharArray())
				press(a, DIGITS[c - '0']);
			return;
		}
		int n = s.length(), full = ((testAddMultiDigitActivity) a).addMode == 2 ? 5 : 3;
		for (int i = n - 1 - typed; i >= (n == full ? 2 : 0); i--)
			press(a, DIGITS[s.charAt(i) - '0']);
		if (n == full) {
			press(a, DIGITS[s.charAt(0) - '0']);
			press(a, DIGITS[s.charAt(1) - '0']);
		}
	}

	private static void answer(Activity a, int value) {
		type(a, value, 0);
		press(a, R.id.bCheck);
	}

	/** An empty answer asks first: CANCEL keeps the problem, OK counts it as a miss. */
	private static void answerEmpty(Activity a, String scoreBefore, String scoreAfter) {
		press(a, R.id.bCheck);
		assertEquals("Your answer is empty. Are you sure you want to submit?", shadowOf(latest()).getMessage().toString());
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(scoreBefore, text(a, R.id.score));
		press(a, R.id.bCheck);
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(scoreAfter, text(a, R.id.score));
	}

	/** The result after a round of five with `correct` right, counted up, and its stored row. */
	private static void assertResult(Activity a, String user, String type, int correct, int points) {
		AlertDialog result = latest();
		assertEquals("Score : " + correct + " out of 5", text(result, R.id.score_id));
		String[] clock = text(a, R.id.timerValue).split(":");
		String time = text(result, R.id.time_taken_id);
		assertTrue(time, time.startsWith("Time  : " + clock[0] + " : " + Integer.parseInt(clock[1]) + " : "));
		wait(10);
		assertEquals(String.valueOf(points), text(result, R.id.points_1));
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(a);
		ArrayList<ArrayList<String>> rows = db.queryScoreRows("score", "A", type, 0, user);
		assertEquals(1, rows.size());
		assertEquals(correct + "", rows.get(0).get(2));
		assertEquals(points + "", rows.get(0).get(5));
		assertEquals(Integer.valueOf(1), db.countByCategoryType("bestScore", "A", type, 5, user));
		db.close();
	}

	private static String spoken() {
		return shadowOf(GlobalClass.getSession().tts).getLastSpokenText();
	}

	@Test
	public void simpleRoundWithSpeechEndsInResultStoredAs1DUnderTheUser() {
		speech(true);
		testAddSimpleActivity s = (testAddSimpleActivity) screen("kid", R.id.bSimple);
		GlobalClass.getSession().onInit(TextToSpeech.SUCCESS);
		assertEquals("Simple Addition", s.getActionBar().getTitle());
		wait(3);
		answer(s, sum(s));
		assertEquals("Score: 1 out of 1", text(s, R.id.score));
		assertEquals(R.mipmap.ic_happy_smiley, image((ImageView) s.findViewById(R.id.imageView1)));
		assertTrue(GlobalClass.getSession().positiveMessages.contains(spoken()));
		answer(s, wrong(sum(s)));
		assertEquals(R.mipmap.ic_sad_smiley, image((ImageView) s.findViewById(R.id.imageView1)));
		assertTrue(GlobalClass.getSession().negativeMessages.contains(spoken()));
		type(s, 17, 0);
		press(s, R.id.bClear);
		assertEquals("", text(s, R.id.r3c1));
		answer(s, sum(s));
		answerEmpty(s, "Score: 2 out of 3", "Score: 2 out of 4");
		answer(s, sum(s));
		assertResult(s, "anonymouskid", "1D", 3, s.score);
		assertTrue(s.score > 0);
	}

	@Test
	public void twoDigitRoundWithDeleteAndClearIsStoredAs2D() {
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bTwoDigit);
		assertEquals("2-Digit Addition", s.getActionBar().getTitle());
		int top = Integer.parseInt(row(s, 1)), middle = Integer.parseInt(row(s, 2));
		assertTrue(top % 10 + middle % 10 < 10 && top / 10 + middle / 10 < 10);
		press(s, R.id.R2L);
		assertEquals("You do not have to use carry for these problems.", shadowOf(latest()).getMessage().toString());
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		wait(2);
		answer(s, sum(s));
		answer(s, wrong(sum(s)));
		assertEquals("Score: 1 out of 2", text(s, R.id.score));
		// a wrong second digit, deleted
		int sum = sum(s);
		press(s, DIGITS[sum % 10]);
		press(s, R.id.b7);
		press(s, R.id.bClear_1by1);
		assertEquals(String.valueOf(sum % 10), row(s, 3));
		type(s, sum, 1);
		press(s, R.id.bCheck);
		assertEquals("Score: 2 out of 3", text(s, R.id.score));
		press(s, R.id.b5);
		press(s, R.id.b4);
		press(s, R.id.bClear);
		assertEquals("", row(s, 3));
		answer(s, sum(s));
		answer(s, wrong(sum(s)));
		assertResult(s, "anonymous", "2D", 3, s.finalScore);
	}

	@Test
	public void carryRoundPlacesAndDeletesTheCarryAndIsStoredAs3D() {
		speech(true);
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bCarry);
		GlobalClass.getSession().onInit(TextToSpeech.SUCCESS);
		assertEquals("2-Digit Addition with Carry", s.getActionBar().getTitle());
		int top = Integer.parseInt(row(s, 1)), middle = Integer.parseInt(row(s, 2));
		assertTrue(top % 10 + middle % 10 >= 10 || top / 10 + middle / 10 >= 10);
		// the ones digit, then the carry key and 1: the carry stands over the tens
		int sum = sum(s);
		press(s, DIGITS[sum % 10]);
		press(s, R.id.R2L);
		press(s, R.id.b1);
		assertEquals("Carry1", row(s, 0));
		assertEquals("1", text(s, R.id.rC0c3));
		press(s, R.id.bClear_1by1);
		assertEquals("", row(s, 0));
		assertEquals(String.valueOf(sum % 10), row(s, 3));
		type(s, sum, 1);
		press(s, R.id.bCheck);
		assertTrue(GlobalClass.getSession().positiveMessages.contains(spoken()));
		// a full three-digit entry; on the next problem one delete still takes one digit
		press(s, R.id.b1);
		press(s, R.id.b2);
		press(s, R.id.b3);
		int correct = sum(s) == 231 ? 2 : 1;
		press(s, R.id.bCheck);
		sum = sum(s);
		press(s, R.id.b8);
		press(s, R.id.bClear_1by1);
		assertEquals("", row(s, 3));
		answer(s, sum);
		assertEquals("Score: " + (correct + 1) + " out of 3", text(s, R.id.score));
		answer(s, wrong(sum(s)));
		assertTrue(GlobalClass.getSession().negativeMessages.contains(spoken()));
		answer(s, sum(s));
		assertResult(s, "anonymous", "3D", correct + 2, s.finalScore);
	}

	@Test
	public void complexRoundTakesWideSumsAndIsStoredAs4D() {
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bComplex);
		assertEquals("Complex Addition", s.getActionBar().getTitle());
		for (int i = 0; i < 4; i++) {
			int top = Integer.parseInt(row(s, 1)), sum = sum(s);
			assertTrue(top >= 99 && top <= 9999);
			type(s, sum, 0);
			assertEquals(String.valueOf(sum), row(s, 3));
			press(s, R.id.bCheck);
		}
		answerEmpty(s, "Score: 4 out of 4", "Score: 4 out of 5");
		assertResult(s, "anonymous", "4D", 4, s.finalScore);
	}

	@Test
	public void reviewPagesThroughEachMissWithItsCorrectAnswer() {
		for (int button : new int[] {R.id.bSimple, R.id.bComplex}) {
			Activity s = screen(null, button);
			int[] missed = new int[2];
			for (int i = 0; i < 5; i++) {
				int sum = sum(s);
				if (i == 1 || i == 4)
					missed[i / 4] = sum;
				answer(s, i == 1 || i == 4 ? wrong(sum) : sum);
			}
			AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
			for (int i = 0; i < 2; i++) {
				int sum = missed[i];
				assertEquals((i + 1) + ")", text(latest(), R.id.errorid_0));
				String[] given = text(latest(), R.id.errorid_1).replace("Problem given: ", "").replace(" = ?", "").split(" \\+ ");
				assertEquals(sum, Integer.parseInt(given[0]) + Integer.parseInt(given[1]));
				assertEquals("Correct answer: " + sum, text(latest(), R.id.errorid_2));
				assertEquals("Your answer   : " + wrong(sum), text(latest(), R.id.errorid_3));
				AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
			}
			assertTrue(s.isFinishing());
		}
	}

	/** NEXT, PREVIOUS, then 10 s on a page before GOT IT: the clock leaves them out. */
	private static void assertHelp(Activity s, int first, int second) {
		wait(2);
		String before = text(s, R.id.timerValue);
		int[] pages = {first, second, first};
		shadowOf(s).clickMenuItem(R.id.action_help);
		for (int i = 0; i < 3; i++) {
			assertEquals(pages[i], image((ImageView) latest().findViewById(R.id.cbodyimageid)));
			if (i < 2)
				AppStart.click(latest(), i == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
		}
		wait(10);
		AppStart.click(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(before, text(s, R.id.timerValue));
		wait(1);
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
		for (int size : new int[] {R.id.set10, bigger}) {
			shadowOf(s).clickMenuItem(R.id.action_setting);
			((RadioGroup) latest().findViewById(R.id.radioSelId)).check(size);
			AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals("Please upgrade to pro version to select more problems", shadowOf(latest()).getMessage().toString());
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		for (int i = 0; i < 10; i++)
			answer(s, sum(s));
		AlertDialog result = latest();
		assertEquals("Score : 10 out of 10", text(result, R.id.score_id));
		wait(10);
		assertEquals(max + "\n(you maxed!!)", text(result, R.id.points_1));
	}

	@Test
	public void setSizesOnSimple() {
		testAddSimpleActivity s = (testAddSimpleActivity) screen(null, R.id.bSimple);
		assertSetSizes(s, R.id.set15, 1000);
		assertEquals(1000, s.maxScore);
	}

	@Test
	public void setSizesOnTheGrid() {
		testAddMultiDigitActivity s = (testAddMultiDigitActivity) screen(null, R.id.bTwoDigit);
		assertSetSizes(s, R.id.set30, 2000);
		assertEquals(2000, s.scoreLimit);
	}
}
