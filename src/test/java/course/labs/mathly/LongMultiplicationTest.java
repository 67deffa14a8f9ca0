/*
 * Robolectric tests for the two-digit long multiplication screen, opened from the main menu
 * through the multiplication sub-menu and its 2-Digit key. The work helper reads both factors from
 * the grid, types the two partial products and then the sum across three steps moved by the step
 * key, with the sum off by a chosen error, so rounds with a planned number of right answers can be
 * played. Rows fill right to left, so numbers are typed ones digit first, and row shows a row with
 * dots for empty cells. The speech session is switched on only where a test needs spoken feedback,
 * and turned off after every test.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Two-digit long multiplication, from the app's start: menu, multiplication, 2-Digit. */
@RunWith(RobolectricTestRunner.class)
public class LongMultiplicationTest {

	@After
	public void speechOff() {
		// The switch-off is skipped when getSession returns null.
		if (GlobalClass.getSession() != null)
			((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(false);
	}

	private static testMultTwoDigitActivity open() {
		MainActivity menu = AppStart.mainMenu(null);
		// bMode3 on the main menu gives the multiplication sub-menu, and bTwoDigit there gives the
		// screen under test.
		return (testMultTwoDigitActivity) AppStart.open(AppStart.open(menu, R.id.bMode3), R.id.bTwoDigit);
	}

	private static String text(testMultTwoDigitActivity s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	/**
	 * An empty cell reads as a dot so positions show, e.g. a row with 2 and 3 in its last two
	 * cells reads ...23.
	 */
	private static String row(testMultTwoDigitActivity s, int... ids) {
		String out = "";
		for (int id : ids)
			out += text(s, id).isEmpty() ? "." : text(s, id);
		return out;
	}

	private static String sumRow(testMultTwoDigitActivity s) {
		return row(s, R.id.r5c1, R.id.r5c2, R.id.r5c3, R.id.r5c4, R.id.r5c5);
	}

	private static final int[] KEYS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7,
			R.id.b8, R.id.b9};

	/** Types a number as on paper: ones digit first, as the row fills right to left. */
	private static void type(testMultTwoDigitActivity s, int number) {
		String digits = String.valueOf(number);
		// The digits are pressed from the last one back, e.g. 123 is pressed as 3, 2, 1.
		for (int i = digits.length() - 1; i >= 0; i--)
			press(s, KEYS[digits.charAt(i) - '0']);
	}

	private static void press(testMultTwoDigitActivity s, int id) {
		AppStart.tap(s, id);
	}

	private static int factor(testMultTwoDigitActivity s, int tens, int ones) {
		return Integer.parseInt(text(s, tens) + text(s, ones));
	}

	/** Works the shown problem in its three steps; the sum typed is the product plus `error`. */
	private static int work(testMultTwoDigitActivity s, int error) {
		// Each factor is read from its tens cell in column 4 and ones cell in column 5.
		int x = factor(s, R.id.r1c4, R.id.r1c5), y = factor(s, R.id.r2c4, R.id.r2c5);
		// Step 0 is the first factor times the ones digit of the second; e.g. 34 × 27 gives 238
		// here, 68 in step 1 shown as 680, and a sum of 918.
		type(s, x * (y % 10));
		press(s, R.id.bStep);
		type(s, x * (y / 10)); // the 0 placeholder comes with the first digit
		press(s, R.id.bStep);
		type(s, x * y + error);
		press(s, R.id.bCheck);
		// The correct product is returned whatever the error, so the review can be checked against
		// it.
		return x * y;
	}

	private static AlertDialog dialog() {
		// getLatestDialog covers any dialog, so the cast holds only where the latest one is an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static int smiley(testMultTwoDigitActivity s) {
		return shadowOf(((ImageView) s.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void roundOfFiveEndsInResultDialogAndIsStoredUnderLongMul() {
		((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(true);
		GlobalClass.getSession().onInit(TextToSpeech.SUCCESS);
		testMultTwoDigitActivity s = open();
		assertEquals("2-Digit Multiplication", s.getSupportActionBar().getTitle());
		for (int i = 0; i < 3; i++) {
			work(s, 0);
			assertEquals(R.mipmap.ic_happy_smiley, smiley(s));
			assertTrue(GlobalClass.getSession().positiveMessages.contains(
					shadowOf(GlobalClass.getSession().tts).getLastSpokenText()));
		}
		// 65 seconds before the fourth answer push the round past a minute, so the time field
		// starts with 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		work(s, 1);
		assertEquals(R.mipmap.ic_sad_smiley, smiley(s));
		assertTrue(GlobalClass.getSession().negativeMessages.contains(
				shadowOf(GlobalClass.getSession().tts).getLastSpokenText()));
		assertEquals("Score: 3 out of 4", text(s, R.id.score));
		// An error of 10 makes the fifth answer wrong and ends the round at 3 right.
		work(s, 10);

		AlertDialog result = dialog();
		assertEquals("Not bad", ((TextView) result.findViewById(R.id.ctitleid)).getText().toString());
		assertEquals("Score : 3 out of 5", ((TextView) result.findViewById(R.id.score_id)).getText().toString());
		assertTrue(((TextView) result.findViewById(R.id.time_taken_id)).getText().toString().matches("Time  : 1 : \\d+ : \\d+"));
		// Two seconds let the points finish counting up before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// 60 % correct in about 70 s over 10 s expected: bucket 15, so 60 % of 10000 points
		assertEquals("6000", ((TextView) result.findViewById(R.id.points_1)).getText().toString());

		ScoreDatabaseHelper db = new ScoreDatabaseHelper(s);
		// Long multiplication scores are stored under category M and type 2D.
		ArrayList score = (ArrayList) db.queryScoreRows("score", "M", "2D", 0, "anonymous").get(0);
		assertEquals("3", score.get(2));
		assertEquals("5", score.get(3));
		assertEquals("6000", score.get(5));
		db.close();
		AppStart.click(result, AlertDialog.BUTTON_POSITIVE);
		assertTrue(s.isFinishing());
	}

	@Test
	public void leavingARoundEarlyStopsItsClock() {
		Activity mult = AppStart.open(AppStart.mainMenu(null), R.id.bMode3);
		testMultTwoDigitActivity left = AppStart.leaveByUp(mult, R.id.bTwoDigit, testMultTwoDigitActivity.class);
		assertFalse(left.timerHandler.hasCallbacks(left.timerRunnable));
	}

	@Test
	public void aBetterRoundReplacesTheBestScoreAndAWorseOneDoesNot() {
		testMultTwoDigitActivity s = null;
		// Three rounds of 3, 5 and 4 right: the best-score table must keep one row with 5 after
		// the worse round, while all three rounds are stored as scores.
		for (int right : new int[] {3, 5, 4}) {
			s = open();
			for (int i = 0; i < 5; i++)
				work(s, i < right ? 0 : 1);
		}
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(s);
		ArrayList best = db.queryScoreRows("bestScore", "M", "2D", 5, "anonymous");
		assertEquals(1, best.size());
		assertEquals("5", ((ArrayList) best.get(0)).get(2));
		assertEquals(3, db.countByCategoryType("score", "M", "2D", 0, "anonymous").intValue());
		db.close();
	}

	@Test
	public void deleteAndClearWorkWithinAStep() {
		testMultTwoDigitActivity s = open();
		// 123 is pressed as 3, 2, 1, so the delete takes the 1 in column 3 and leaves ...23.
		type(s, 123);
		press(s, R.id.bClear_1by1);
		assertEquals("...23", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));
		press(s, R.id.bClear);
		assertEquals(".....", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));
		type(s, 45);
		assertEquals("...45", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));

		// Step 1: the first digit brings the 0 placeholder, and one delete takes both away
		press(s, R.id.bStep);
		type(s, 7);
		assertEquals("...70", row(s, R.id.r4c1, R.id.r4c2, R.id.r4c3, R.id.r4c4, R.id.r4c5));
		press(s, R.id.bClear_1by1);
		assertEquals(".....", row(s, R.id.r4c1, R.id.r4c2, R.id.r4c3, R.id.r4c4, R.id.r4c5));
		// Steps keep their own rows: the step 0 row is untouched
		assertEquals("...45", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));

		// A second delete in step 1 finds nothing of this step left and refuses, without reaching
		// into step 0's row.
		press(s, R.id.bClear_1by1);
		assertEquals("Nothing more to delete for this step. To continue deletion change step",
				shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void aRowTakesFiveDigitsAndStepThreeTakesNone() {
		testMultTwoDigitActivity s = open();
		// Two steps reach the sum row, which holds five digits; a sixth is refused, and a further
		// step beyond the sum takes no digits at all.
		press(s, R.id.bStep);
		press(s, R.id.bStep);
		type(s, 98765);
		assertEquals("98765", sumRow(s));
		press(s, R.id.b1);
		assertEquals("98765", sumRow(s));
		assertEquals("No more digits for this step. Move to the next step or check your answer",
				shadowOf(dialog()).getMessage().toString());
		press(s, R.id.bStep);
		press(s, R.id.b1);
		assertEquals("98765", sumRow(s));
	}

	@Test
	public void aDoubleEntryDoesNotCarryOverToTheNextStep() {
		testMultTwoDigitActivity s = open();
		press(s, R.id.bStep);
		type(s, 7);
		press(s, R.id.bStep);
		// After a digit in step 1 and two in the sum, one delete must take only the sum's last
		// digit and leave step 1's 70 as it was.
		type(s, 12);
		press(s, R.id.bClear_1by1);
		assertEquals("....2", sumRow(s));
		assertEquals("...70", row(s, R.id.r4c1, R.id.r4c2, R.id.r4c3, R.id.r4c4, R.id.r4c5));
	}

	@Test
	public void carryHelperPutsTheCarryLeftOfTheLastDigitAndDeleteTakesItBack() {
		testMultTwoDigitActivity s = open();
		type(s, 2);
		// The carry key lets the next digit go into the carry row, one column left of the last
		// digit typed: 2 sits in column 5, so 4 goes to column 4; the digit after that goes back
		// to the answer row.
		press(s, R.id.bCarry);
		assertEquals("Enter the carry digit", ShadowToast.getTextOfLatestToast());
		press(s, R.id.b4);
		assertEquals("Carry..4.", row(s, R.id.rC0c1, R.id.rC0c2, R.id.rC0c3, R.id.rC0c4, R.id.rC0c5));
		press(s, R.id.b8);
		assertEquals("...82", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));
		press(s, R.id.bCarry);
		// Delete right after the carry key removes the carry and leaves the answer digits.
		press(s, R.id.bClear_1by1);
		assertEquals(".....", row(s, R.id.rC0c1, R.id.rC0c2, R.id.rC0c3, R.id.rC0c4, R.id.rC0c5));
		assertEquals("...82", row(s, R.id.r3c1, R.id.r3c2, R.id.r3c3, R.id.r3c4, R.id.r3c5));
	}

	@Test
	public void stepKeyLongPressTellsHowToStep() {
		testMultTwoDigitActivity s = open();
		s.findViewById(R.id.bStep).performLongClick();
		assertEquals("Press once each to move from one step to the next in long multiplication",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyAnswerAsksForConfirmationFirst() {
		testMultTwoDigitActivity s = open();
		press(s, R.id.bCheck);
		AlertDialog confirm = dialog();
		assertEquals("Your answer is empty. Are you sure you want to submit?", shadowOf(confirm).getMessage().toString());
		AppStart.click(confirm, AlertDialog.BUTTON_NEGATIVE);
		// Cancelling leaves the screen on the same problem.
		assertEquals(0, s.problemNumber);
		press(s, R.id.bCheck);
		AppStart.click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Score: 0 out of 1", text(s, R.id.score));
		assertEquals(R.mipmap.ic_sad_smiley, smiley(s));
	}

	@Test
	public void reviewShowsEachMissWithItsProductThenEnds() {
		testMultTwoDigitActivity s = open();
		int[] products = new int[5];
		for (int i = 0; i < 5; i++)
			products[i] = work(s, i < 2 ? 1 : 0);
		// The neutral button opens the review; the first two answers were wrong, so there are two
		// pages, and after the last one the screen finishes with its problem records cleared.
		AppStart.click(dialog(), AlertDialog.BUTTON_NEUTRAL);
		for (int i = 0; i < 2; i++) {
			AlertDialog review = dialog();
			assertEquals((i + 1) + ")", ((TextView) review.findViewById(R.id.errorid_0)).getText().toString());
			assertEquals("Correct answer: " + products[i], ((TextView) review.findViewById(R.id.errorid_2)).getText().toString());
			assertEquals("Your answer   : " + (products[i] + 1), ((TextView) review.findViewById(R.id.errorid_3)).getText().toString());
			assertFalse(s.isFinishing());
			AppStart.click(review, AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(s.isFinishing());
		assertTrue(s.problemRecords.isEmpty());
	}

	@Test
	public void helpPagesPageForwardAndBackAndRestartTheTimer() {
		testMultTwoDigitActivity s = open();
		int[] pages = {R.drawable.mult_long_help_01, R.drawable.mult_long_help_02, R.drawable.mult_long_help_03,
				R.drawable.mult_long_help_04};
		// Five seconds run before help; four pages go forward, then the negative button steps back
		// to helpScreen 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		shadowOf(s).clickMenuItem(R.id.action_help);
		for (int i = 0; i < 4; i++) {
			ImageView page = (ImageView) dialog().findViewById(R.id.cbodyimageid);
			assertEquals(pages[i], shadowOf(page.getDrawable()).getCreatedFromResId());
			if (i < 3)
				AppStart.click(dialog(), AlertDialog.BUTTON_POSITIVE);
		}
		AppStart.click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, testMultTwoDigitActivity.helpScreen);
		// Time in help does not count: the clock goes on from where it stopped
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		AppStart.click(dialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("0:05", text(s, R.id.timerValue));
	}

	@Test
	public void setOfTenWorksAndSetOfFifteenAsksForTheProVersion() {
		testMultTwoDigitActivity s = open();
		// A round starts with five problems; chooseSize spends 6 s in Settings, yet the clock
		// still reads 0:02.
		assertEquals(5, s.problemSetSize);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		chooseSize(s, R.id.set10);
		assertEquals(10, s.problemSetSize);
		assertEquals("0:02", text(s, R.id.timerValue));
		chooseSize(s, R.id.set15);
		assertEquals("Please upgrade to pro version to select more problems", shadowOf(dialog()).getMessage().toString());
		assertEquals(10, s.problemSetSize);
		for (int i = 0; i < 5; i++)
			work(s, 0);
		// With a set of 10, five answers do not yet end the round.
		assertNull(s.resultDialog);
		chooseSize(s, R.id.set5);
		assertEquals("Cannot change problem set size at this stage", shadowOf(dialog()).getMessage().toString());
	}

	/** Picks a set size after 6 s in Settings, which the clock leaves out. */
	private static void chooseSize(testMultTwoDigitActivity s, int button) {
		shadowOf(s).clickMenuItem(R.id.action_setting);
		// The 6 s pass while Settings is open, time the clock leaves out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		AlertDialog settings = dialog();
		((RadioButton) settings.findViewById(button)).setChecked(true);
		AppStart.click(settings, AlertDialog.BUTTON_POSITIVE);
	}
}
