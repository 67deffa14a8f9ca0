/*
 * Plays the multiplication screens through their views. Digits go in through the key buttons, and
 * the expected product is worked out from the two factor cells on screen. The main looper is idled
 * so that queued work runs and the clock moves. Rounds, the result dialog and its review, help
 * pages, set sizes, and the score rows stored under "M" and "1D" for "anonymous" are all checked.
 * Each startTest opens a fresh screen, while rows stored earlier in the same test stay in the
 * database.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The multiplication sub-menu's tables and simple test (testActivity), run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MultiplicationTest {

	/**
	 * Indexed by digit, so KEYS[c - '0'] is the button for character c.
	 */
	private static final int[] KEYS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5,
			R.id.b6, R.id.b7, R.id.b8, R.id.b9};

	@After
	public void speechOff() {
		if (GlobalClass.getSession() != null)
			((GlobalClass) RuntimeEnvironment.getApplication()).setSessionActive(false);
	}

	@Test
	public void tablesShowEachTableAndMoveTheHighlight() {
		Activity tables = AppStart.open(multMenu(), R.id.bTables);
		assertEquals("Tables", ((MathActivity) tables).getSupportActionBar().getTitle());
		// The screen opens on the 5 table with b5 highlighted red. Each line reads factor, x,
		// factor, =, product, with two spaces between the parts.
		assertTrue(text(tables, R.id.r1).startsWith(" 5  x  1  =  5\n"));
		assertEquals(0xffff0000, ((ColorDrawable) tables.findViewById(R.id.b5).getBackground()).getColor());

		tables.findViewById(R.id.b3).performClick();
		assertTrue(text(tables, R.id.r1).endsWith("3  x  9  =  27\n3  x  10  =  30\n"));
		assertEquals(0xffff0000, ((ColorDrawable) tables.findViewById(R.id.b3).getBackground()).getColor());
		// The old highlight is removed rather than recoloured: b5's background stops being a
		// ColorDrawable once b3 is chosen.
		assertTrue(!(tables.findViewById(R.id.b5).getBackground() instanceof ColorDrawable));
		tables.findViewById(R.id.b10).performClick();
		assertTrue(text(tables, R.id.r1).endsWith("10  x  10  =  100\n"));
		assertTrue(!(tables.findViewById(R.id.b3).getBackground() instanceof ColorDrawable));
	}

	@Test
	public void roundOfFiveEndsInResultPointsAndStoredScore() {
		((GlobalClass) RuntimeEnvironment.getApplication()).setSessionActive(true);
		// the engine reports ready, as a device's does
		shadowOf(GlobalClass.getSession().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The session is on and its engine reported ready before the screen opens, so the feedback
		// after each answer is actually spoken.
		testActivity test = startTest();
		assertEquals("Simple Multiplication", test.getSupportActionBar().getTitle());

		// Every digit key enters its digit; Clear empties the answer.
		for (int d = 0; d < 10; d += 2) {
			// The pairs 01, 23, 45, 67 and 89 together press all ten keys. A two-digit entry puts
			// its first digit in r3c3, the tens, and its second in r3c4, the ones.
			type(test, "" + d + (d + 1));
			assertEquals(d + "", text(test, R.id.r3c3));
			assertEquals(d + 1 + "", text(test, R.id.r3c4));
			test.findViewById(R.id.bClear).performClick();
			assertEquals("", text(test, R.id.r3c3) + text(test, R.id.r3c4));
		}

		// Right, wrong, right, wrong, then right gives 3 of 5. spoken() holds the last text
		// spoken, which must come from the positive or the negative messages.
		answer(test, product(test));
		assertEquals("Score: 1 out of 1", text(test, R.id.score));
		assertEquals(R.mipmap.ic_happy_smiley, smiley(test));
		assertTrue(GlobalClass.getSession().positiveMessages.contains(spoken()));
		answer(test, product(test) + 1);
		assertEquals("Score: 1 out of 2", text(test, R.id.score));
		assertEquals(R.mipmap.ic_sad_smiley, smiley(test));
		assertTrue(GlobalClass.getSession().negativeMessages.contains(spoken()));
		answer(test, product(test));
		answer(test, product(test) + 1);
		// Twelve idle seconds before the fifth answer make the round last at least 12 s, which the
		// time check below relies on.
		idleFor(12);
		answer(test, product(test));

		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		// The result fields are read only after idling, once the queued main-thread work has run.
		idleFor(1);
		assertEquals("Not bad", text(result, R.id.ctitleid));
		assertEquals("Score : 3 out of 5", text(result, R.id.score_id));
		// The host's frames move its clock too, so the round took 12 s and a little more.
		String[] time = text(result, R.id.time_taken_id).split(" : ");
		assertEquals("Time ", time[0]);
		assertEquals("0", time[1]);
		int seconds = Integer.parseInt(time[2]);
		// The upper bound keeps the time in the bucket that the 1800 points below assume.
		assertTrue(seconds >= 12 && seconds < 22);
		// 60 % of 3000 points, the time (under 22.5 s / 1.5) in the first bucket
		assertEquals("1800", text(result, R.id.points_1));
		assertEquals("Score recorded", ShadowToast.getTextOfLatestToast());
		// The round is stored exactly once. Cells 2 to 5 of its row hold correct, total, time and
		// points, and the time is the result's three numbers joined by colons.
		List<ArrayList<String>> rows = new ScoreDatabaseHelper(test).queryScoreRows("score", "M", "1D", 0, "anonymous");
		assertEquals(1, rows.size());
		assertEquals(List.of("3", "5", "0:" + seconds + ":" + time[3], "1800"), rows.get(0).subList(2, 6));

		AppStart.click(result, AlertDialog.BUTTON_POSITIVE);
		assertTrue(test.isFinishing());
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		// leaveByUp opens the test and leaves it by up. Afterwards the timer runnable is no longer
		// queued, so a screen left mid-round stops ticking.
		testActivity left = AppStart.leaveByUp(multMenu(), R.id.bTest, testActivity.class);
		assertFalse(left.timerHandler.hasCallbacks(left.timerRunnable));
	}

	@Test
	public void reviewShowsEachMissWithItsProduct() {
		testActivity test = startTest();
		List<Integer> missed = new ArrayList<>();
		List<String> given = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			// Misses fall on i = 1 and 3. The factors and the problem text are read before
			// answering, because each answer moves the screen on to the next problem.
			int p = product(test);
			if (i % 2 == 1) {
				missed.add(p);
				given.add("Problem given: " + text(test, R.id.r1c4) + " x " + text(test, R.id.r2c4) + " = ?");
			}
			answer(test, i % 2 == 1 ? p + 1 : p);
		}
		// NEUTRAL on the result opens the review. Each review dialog shows one miss numbered from
		// 1, and its POSITIVE moves on; after the last one, the screen finishes.
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		for (int i = 0; i < missed.size(); i++) {
			AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(i + 1 + ")", text(review, R.id.errorid_0));
			assertEquals(given.get(i), text(review, R.id.errorid_1));
			assertEquals("Correct answer: " + missed.get(i), text(review, R.id.errorid_2));
			assertEquals("Your answer   : " + (missed.get(i) + 1), text(review, R.id.errorid_3));
			AppStart.click(review, AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(test.isFinishing());
	}

	@Test
	public void perfectRoundMaxesThePointsAndKeepsTheBestScore() {
		testActivity test = startTest();
		for (int i = 0; i < 5; i++)
			answer(test, product(test));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		idleFor(1);
		assertEquals("That's fabulous!!!", text(result, R.id.ctitleid));
		assertEquals("3000\n(you maxed!!)", text(result, R.id.points_1));
		// With no misses there is nothing to review, so the NEUTRAL button is hidden.
		assertEquals(View.GONE, result.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		AppStart.click(result, AlertDialog.BUTTON_POSITIVE);

		// A worse round later leaves the best score as it is.
		test = startTest();
		// Misses on the first two give 3 of 5. The score table then holds both rounds, while
		// bestScore still has a single row whose correct count is 5.
		for (int i = 0; i < 5; i++)
			answer(test, product(test) + (i < 2 ? 1 : 0));
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(test);
		assertEquals(2, (int) db.countByCategoryType("score", "M", "1D", 0, "anonymous"));
		List<ArrayList<String>> best = db.queryScoreRows("bestScore", "M", "1D", 5, "anonymous");
		assertEquals(1, best.size());
		assertEquals("5", best.get(0).get(2));
	}

	@Test
	public void answerEntryRules() {
		testActivity test = startTest();
		// An empty answer asks first; CANCEL counts nothing.
		test.findViewById(R.id.bCheck).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your answer is empty. Are you sure you want to submit?", shadowOf(confirm).getMessage());
		AppStart.click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Score: 0 out of 0", text(test, R.id.score));
		// OK counts it as a miss.
		test.findViewById(R.id.bCheck).performClick();
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Score: 0 out of 1", text(test, R.id.score));

		// A product of two digits below 10 has at most two digits: a third is refused.
		type(test, "123");
		assertEquals("12", text(test, R.id.r3c3) + text(test, R.id.r3c4));
		assertEquals("Your answer cannot be this BIG!. Check again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A one-digit answer stands in the ones column.
		test.findViewById(R.id.bClear).performClick();
		type(test, "7");
		assertEquals("", text(test, R.id.r3c3));
		assertEquals("7", text(test, R.id.r3c4));
	}

	@Test
	public void helpPagesPageWhileTheClockStands() {
		testActivity test = startTest();
		// Two seconds pass, then 30 more while help is open. POSITIVE pages forward, NEGATIVE
		// pages back and NEUTRAL closes. One more second makes 0:03, that is 2 + 1, so the 30 s
		// spent in help are not counted.
		idleFor(2);
		shadowOf(test).clickMenuItem(R.id.action_help);
		assertEquals(R.drawable.simple_mult_01, helpImage());
		idleFor(30);
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.problem_set_selection_01, helpImage());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.simple_mult_01, helpImage());
		AppStart.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		idleFor(1);
		assertEquals("0:03", text(test, R.id.timerValue));
	}

	@Test
	public void setSizesFiveAndTenOnlyWhileTheClockStands() {
		testActivity test = startTest();
		// Four seconds, then setSize's 20 s with the settings dialog open, then one more: the
		// clock shows 0:05, that is 4 + 1.
		idleFor(4);
		setSize(test, R.id.set10);
		idleFor(1);
		assertEquals("0:05", text(test, R.id.timerValue));
		for (int i = 0; i < 5; i++)
			answer(test, product(test));
		assertEquals("Score: 5 out of 5", text(test, R.id.score));
		// In a set of ten, five right answers bring no result: the latest dialog has no score
		// field.
		assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.score_id));

		// Six problems started: 5 is refused, and 15 is a pro size.
		setSize(test, R.id.set5);
		assertEquals("Cannot change problem set size at this stage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		setSize(test, R.id.set15);
		assertEquals("Please upgrade to pro version to select more problems", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		for (int i = 0; i < 5; i++)
			answer(test, product(test));
		assertEquals("Score : 10 out of 10", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.score_id));
	}

	/**
	 * Idles 20 s with the settings dialog up before choosing, so that callers can check time spent
	 * there leaves the clock standing.
	 */
	private static void setSize(Activity test, int radioId) {
		shadowOf(test).clickMenuItem(R.id.action_setting);
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		idleFor(20);
		((RadioButton) settings.findViewById(radioId)).setChecked(true);
		AppStart.click(settings, AlertDialog.BUTTON_POSITIVE);
	}

	private static Activity multMenu() {
		return AppStart.open(AppStart.mainMenu(null), R.id.bMode3);
	}

	private static testActivity startTest() {
		return (testActivity) AppStart.open(multMenu(), R.id.bTest);
	}

	private static void type(Activity a, String digits) {
		for (char c : digits.toCharArray())
			a.findViewById(KEYS[c - '0']).performClick();
	}

	/**
	 * Types the value and checks it, then idles so the next problem is on screen before the caller
	 * reads its factors. The value must not be negative, since a '-' would index KEYS at -3.
	 */
	private static void answer(Activity a, int value) {
		type(a, String.valueOf(value));
		a.findViewById(R.id.bCheck).performClick();
		idle();
	}

	/**
	 * Both factors are single digits shown in the ones column of the first two rows. An empty cell
	 * would make parseInt throw.
	 */
	private static int product(Activity a) {
		return Integer.parseInt(text(a, R.id.r1c4)) * Integer.parseInt(text(a, R.id.r2c4));
	}

	/**
	 * Returns the resource id the smiley's drawable was created from, for comparison with the
	 * happy and sad mipmaps.
	 */
	private static int smiley(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	private static int helpImage() {
		return shadowOf(((ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cbodyimageid))
				.getDrawable()).getCreatedFromResId();
	}

	private static String spoken() {
		return shadowOf(GlobalClass.getSession().tts).getLastSpokenText();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the main looper's clock forward by the given seconds and runs every task that falls
	 * due on the way; idle() runs only the tasks due now.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
