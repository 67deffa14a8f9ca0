/*
 * Checks the score screens against rounds written straight into the database before each test:
 * four score rows and two best rows for "kid", and one of each for "anonymous". The default time
 * zone is set to GMT+2 for each test and restored afterwards, because TimeZone.setDefault affects
 * the whole process. Tests open the hub from a main menu started as "kid" and read what its views
 * show: titles, tab labels, table rows joined into strings, and the indicator colour sampled from
 * a drawn tab strip.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import course.labs.mathly.tabs.SlidingTabLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The score hub (menu mode 5), its category screens with one tab per sub-type, and delete-all.
 * Scores are stored as a finished round stores them (ScoreDatabaseHelper.insertScore into score
 * and bestScore, keyed by the user), with fixed UTC times so their order and local display are
 * known.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	private static final int RED = 0xffff0000; // ScoreTabColorProvider's indicator colour
	private static final String KID = "kid"; // the key AppStart.mainMenu("kid") sets
	/**
	 * The zone in force before the test, put back by restoreZone.
	 */
	private TimeZone zone;

	@Before
	public void playedRounds() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
		// The kid's score rows are addition 1D twice (40 and 50 points), addition 2D (30) and
		// subtraction 1D (20). Best rows exist only for the two addition types.
		round("score", KID, "A", "1D", 4, 5, "0:12:0", 40, "2024-01-02 10:00:00");
		round("score", KID, "A", "1D", 5, 5, "0:10:0", 50, "2024-01-03 12:00:00");
		round("bestScore", KID, "A", "1D", 5, 5, "0:10:0", 50, "2024-01-03 12:00:00");
		round("score", KID, "A", "2D", 3, 5, "0:30:0", 30, "2024-01-04 09:30:00");
		round("bestScore", KID, "A", "2D", 3, 5, "0:30:0", 30, "2024-01-04 09:30:00");
		round("score", KID, "S", "1D", 2, 5, "0:20:0", 20, "2024-01-05 08:00:00");
		round("score", "anonymous", "A", "1D", 5, 5, "0:05:0", 500, "2024-01-06 08:00:00");
		round("bestScore", "anonymous", "A", "1D", 5, 5, "0:05:0", 500, "2024-01-06 08:00:00");
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void hubGreetsTheUserWithTheTotalOfTheirPoints() {
		Activity hub = hub();
		assertEquals("Hi " + KID, ((subScoreActivity) hub).getSupportActionBar().getTitle());
		// 40 + 50 + 30 + 20 from the kid's rounds; best rows and the other user's 500 not counted.
		assertEquals("Total Mathly Points:\n140", text(hub, R.id.points_disp_id));
	}

	@Test
	public void categoryButtonsOpenTheirScoresWithOneTabPerSubType() {
		Activity hub = hub();
		assertCategory(hub, R.id.bAddScore, "Addition score for " + KID,
				"Simple Add", "2-Digit Add", "Add with Carry", "Complex Add");
		assertCategory(hub, R.id.bSubScore, "Subtraction score for " + KID,
				"Simple Sub", "2-Digit Sub", "Sub with borrow", "Complex Sub");
		assertCategory(hub, R.id.bMultScore, "Multiplication score for " + KID, "Simple Mul", "Long Mul");
		assertCategory(hub, R.id.bDivScore, "Division score for " + KID, "Simple Div", "Long Div");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachTabListsTheBestAndOtherScoresOfItsSubTypeAndATapShowsAnother() {
		Activity display = AppStart.open(hub(), R.id.bAddScore);
		// The first tab is selected on opening, so only its indicator is red.
		assertEquals(RED, indicatorColour(display, 0));
		assertNotEquals(RED, indicatorColour(display, 1));
		// Stored in UTC, shown at the device's GMT+2; newest first.
		List<String> simple = new ArrayList<>();
		// The cat score sums the tab's score rows, 40 + 50 = 90. A time stored as 12:00 is shown
		// as 14:00, two hours on.
		simple.add("Cat Score: \n90");
		simple.add("No.|Date & Time|Score|Total|Time");
		simple.add("|Best Scores|||");
		simple.add("1|2024-01-03 14:00:00|5|5|0:10:0");
		simple.add("|Other Scores|||");
		simple.add("1|2024-01-03 14:00:00|5|5|0:10:0");
		simple.add("2|2024-01-02 12:00:00|4|5|0:12:0");
		assertEquals(simple, rows(display));

		// Tapping tab 1 shows the 2-Digit Add page, where the single round appears both as the
		// best score and among the other scores.
		tab(display, 1).performClick();
		List<String> twoDigit = new ArrayList<>();
		twoDigit.add("Cat Score: \n30");
		twoDigit.add("No.|Date & Time|Score|Total|Time");
		twoDigit.add("|Best Scores|||");
		twoDigit.add("1|2024-01-04 11:30:00|3|5|0:30:0");
		twoDigit.add("|Other Scores|||");
		twoDigit.add("1|2024-01-04 11:30:00|3|5|0:30:0");
		assertEquals(twoDigit, rows(display));
		assertNotEquals(RED, indicatorColour(display, 0));
		assertEquals(RED, indicatorColour(display, 1));
		// A swipe back to the first page has the strip redrawn with the indicator there.
		((ViewPager) display.findViewById(R.id.viewpager)).setCurrentItem(0);
		assertTrue(display.findViewById(R.id.sliding_tabs).isDirty());
		assertEquals(RED, indicatorColour(display, 0));

		// Complex Add has no rounds, so its page has a cat score of 0 and four rows in all.
		tab(display, 3).performClick();
		assertEquals("Cat Score: \n0", rows(display).get(0));
		assertEquals(4, rows(display).size());
	}

	@Test
	public void deleteAllAsksTwiceThenRemovesOnlyThisUsersScores() {
		Activity hub = hub();
		hub.findViewById(R.id.bDropDB).performClick();
		assertEquals("You are about to delete all your scores. Are you sure?", message());
		// CANCEL on the first question deletes nothing.
		AppStart.click(latest(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Total Mathly Points:\n140", text(hub, R.id.points_disp_id));

		hub.findViewById(R.id.bDropDB).performClick();
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);
		// OK on the first question only brings up the second; all four of the kid's score rows are
		// still there until that one is answered too.
		assertEquals("About to delete all your scores. Reconfirm?", message());
		assertEquals(4, rowsOf("score", KID));
		AppStart.click(latest(), AlertDialog.BUTTON_POSITIVE);

		// Both the kid's score rows and best rows are gone and the total drops to 0, while
		// anonymous keeps one of each.
		assertEquals("Total Mathly Points:\n0", text(hub, R.id.points_disp_id));
		assertEquals(0, rowsOf("score", KID));
		assertEquals(0, rowsOf("bestScore", KID));
		assertEquals(1, rowsOf("score", "anonymous"));
		assertEquals(1, rowsOf("bestScore", "anonymous"));
	}

	@Test
	public void helpShowsTheScoreHelpPage() {
		Activity hub = hub();
		shadowOf(hub).clickMenuItem(R.id.action_help);
		ImageView page = (ImageView) shadowOf(latest()).getView().findViewById(R.id.cbodyimageid);
		assertEquals(R.drawable.score_disp_1, shadowOf(page.getDrawable()).getCreatedFromResId());
	}

	private static Activity hub() {
		return AppStart.open(AppStart.mainMenu("kid"), R.id.bMode5);
	}

	/**
	 * Opens the category from the hub, then checks the display's title and that the tab strip has
	 * exactly one child per expected label, in order.
	 */
	private static void assertCategory(Activity hub, int button, String title, String... tabs) {
		Activity display = AppStart.open(hub, button);
		assertTrue(display instanceof scoreDisplay);
		assertEquals(title, ((scoreDisplay) display).getSupportActionBar().getTitle());
		SlidingTabLayout strip = (SlidingTabLayout) display.findViewById(R.id.sliding_tabs);
		assertEquals(tabs.length, strip.getChildCount());
		for (int i = 0; i < tabs.length; i++)
			assertEquals(tabs[i], ((TextView) strip.getChildAt(i)).getText().toString());
	}

	/** The shown page's table, one string per row: its cells joined by "|". */
	private static List<String> rows(Activity display) {
		// If no fragment is marked visible, page stays null and the lookup below throws.
		View page = null;
		for (Fragment fragment : ((scoreDisplay) display).getSupportFragmentManager().getFragments())
			if (fragment.getUserVisibleHint()) // the pager's adapter marks the shown page so
				page = fragment.getView();
		TableLayout table = (TableLayout) page.findViewById(R.id.tl0);
		List<String> rows = new ArrayList<>();
		// Empty cells still add their separator, as in the "|Best Scores|||" label row.
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			StringBuilder cells = new StringBuilder(((TextView) row.getChildAt(0)).getText());
			for (int c = 1; c < row.getChildCount(); c++)
				cells.append('|').append(((TextView) row.getChildAt(c)).getText());
			rows.add(cells.toString());
		}
		return rows;
	}

	private static View tab(Activity display, int i) {
		return ((SlidingTabLayout) display.findViewById(R.id.sliding_tabs)).getChildAt(i);
	}

	/** The colour drawn along the bottom edge of tab i. */
	private static int indicatorColour(Activity display, int i) {
		// Draws the strip into a bitmap of its own size and samples the pixel at the middle of the
		// tab, 2 px above the bottom edge, where the indicator lies. The strip must already be
		// laid out, because createBitmap throws for a width or height of 0. The native graphics
		// mode is what gives the bitmap real pixels.
		SlidingTabLayout strip = (SlidingTabLayout) display.findViewById(R.id.sliding_tabs);
		Bitmap bitmap = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
		strip.draw(new Canvas(bitmap));
		View tab = strip.getChildAt(i);
		return bitmap.getPixel((tab.getLeft() + tab.getRight()) / 2, strip.getHeight() - 2);
	}

	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String message() {
		return ((TextView) latest().findViewById(android.R.id.message)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Stores one round as the test screens do, then fixes its time. */
	private static void round(String table, String user, String cat, String type, int correct, int total,
			String time, int points, String utc) {
		// createTables runs before insertScore. The new row then gets its fixed time by updating
		// added_on where id is last_insert_rowid(), which refers to the last insert on this same
		// connection, so the update must come before close.
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
		db.createTables();
		db.insertScore(table, user, cat, type, correct, total, time, points);
		db.getWritableDatabase().execSQL("update " + table + " set added_on=? where id=last_insert_rowid()",
				new Object[] {utc});
		db.close();
	}

	private static int rowsOf(String table, String user) {
		// Sums the three category and type pairs the seed uses, so it counts all of a user's rows
		// in that table only as long as no other pair is seeded.
		ScoreDatabaseHelper db = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
		int n = db.countByCategoryType(table, "A", "1D", 0, user) + db.countByCategoryType(table, "A", "2D", 0, user)
				+ db.countByCategoryType(table, "S", "1D", 0, user);
		db.close();
		return n;
	}
}
