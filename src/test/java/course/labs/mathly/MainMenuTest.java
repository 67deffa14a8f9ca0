/*
 * Drives the app from the launcher through the main menu under Robolectric. Each test gets its
 * activities from AppStart and clicks views or menu items. It then checks the intent that was
 * started, the action-bar title or the stored value. The speech session lives in static
 * GlobalClass state that outlasts any one activity, which is why it is switched off after each
 * test.
 */
package course.labs.mathly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the main menu with its id and settings dialogs, and the four sub-menus. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Only when a session exists is it switched off, so a session one test turned on does not
	 * reach the next.
	 */
	@After
	public void speechOff() {
		if (GlobalClass.getSession() != null)
			((GlobalClass) org.robolectric.RuntimeEnvironment.getApplication()).setSessionActive(false);
	}

	@Test
	public void splashOpensMainMenuAfterFiveSeconds() {
		Activity splash = AppStart.launch();
		assertTrue(splash instanceof SplashScreen);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void namedUserIsGreetedAndKeysTheScores() {
		// The spaces around the name are dropped from both the greeting and the userId that keys
		// scores.
		MainActivity menu = AppStart.mainMenu(" kid ");
		assertEquals("Hi kid", menu.getSupportActionBar().getTitle());
		assertEquals("kid", menu.globals.userId);
	}

	@Test
	public void skippedOrEmptyUserIsAnonymous() {
		// A skipped name (null) and an empty one both become "anonymous", the same key the score
		// tests query with.
		MainActivity menu = AppStart.mainMenu(null);
		assertEquals("Hi anonymous", menu.getSupportActionBar().getTitle());
		assertEquals("anonymous", menu.globals.userId);
		menu = AppStart.mainMenu("");
		assertEquals("Hi anonymous", menu.getSupportActionBar().getTitle());
		assertEquals("anonymous", menu.globals.userId);
	}

	@Test
	public void upOnASubMenuShowsTheMainMenu() {
		// Up must do two things: start the main menu, which follow returns, and finish the
		// sub-menu it was pressed on.
		Activity add = AppStart.open(AppStart.mainMenu(null), R.id.bStart);
		shadowOf(add).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class, AppStart.follow(add).getClass());
		assertTrue(add.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirSubMenus() {
		MainActivity menu = AppStart.mainMenu(null);
		assertEquals(SubAddActivity.class, AppStart.open(menu, R.id.bStart).getClass());
		assertEquals(subSubActivity.class, AppStart.open(menu, R.id.bMode2).getClass());
		assertEquals(SubMainActivity.class, AppStart.open(menu, R.id.bMode3).getClass());
		assertEquals(subDivActivity.class, AppStart.open(menu, R.id.bMode4).getClass());
		assertEquals(subScoreActivity.class, AppStart.open(menu, R.id.bMode5).getClass());
	}

	@Test
	public void subMenuButtonsStartTheirScreensWithTheirMode() {
		MainActivity menu = AppStart.mainMenu(null);
		Activity add = AppStart.open(menu, R.id.bStart);
		// Simple addition has its own screen with mode -1, while the 2-digit, carry and complex
		// buttons share one screen and are told apart by mode 0, 1 or 2.
		assertStarts(add, R.id.bSimple, testAddSimpleActivity.class, "addMode", -1);
		assertStarts(add, R.id.bTwoDigit, testAddMultiDigitActivity.class, "addMode", 0);
		assertStarts(add, R.id.bCarry, testAddMultiDigitActivity.class, "addMode", 1);
		assertStarts(add, R.id.bComplex, testAddMultiDigitActivity.class, "addMode", 2);
		Activity sub = AppStart.open(menu, R.id.bMode2);
		assertStarts(sub, R.id.bSimple, testSubMultiDigitActivity.class, "subMode", -1);
		assertStarts(sub, R.id.bTwoDigit, testSubMultiDigitActivity.class, "subMode", 0);
		assertStarts(sub, R.id.bBorrow, testSubMultiDigitActivity.class, "subMode", 1);
		assertStarts(sub, R.id.bComplex, testSubMultiDigitActivity.class, "subMode", 2);
		Activity mult = AppStart.open(menu, R.id.bMode3);
		// Tables and the test pass multMode 1 and 2, but the two-digit screen is started with no
		// extras at all.
		assertStarts(mult, R.id.bTables, MathActivity.class, "multMode", 1);
		assertStarts(mult, R.id.bTest, testActivity.class, "multMode", 2);
		assertStarts(mult, R.id.bTwoDigit, testMultTwoDigitActivity.class, null, 0);
		Activity div = AppStart.open(menu, R.id.bMode4);
		assertStarts(div, R.id.bSimple, testDivSimpleActivity.class, "divMode", -1);
		assertStarts(div, R.id.bLong, testDivLongActivity.class, "divMode", 0);
	}

	@Test
	public void settingsTurnSpeechOnAndOffAndStoreTheIndexFlag() {
		MainActivity menu = AppStart.mainMenu(null);
		CheckBox[] boxes = openSettings(menu);
		// The first box is speech and the second is the question index. With both on, there is a
		// live session and the index is 0, both in the globals and in the menu's private
		// preferences.
		boxes[0].setChecked(true);
		boxes[1].setChecked(true);
		AppStart.click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNotNull(GlobalClass.getSession());
		assertEquals(Integer.valueOf(0), menu.globals.questionIndex);
		assertEquals(0, menu.getPreferences(Context.MODE_PRIVATE).getInt("questionIndex", -1));

		boxes = openSettings(menu);
		// The reopened speech box shows how it was left; unchecking both boxes ends the session
		// and stores 1 as the index.
		assertTrue(boxes[0].isChecked());
		boxes[0].setChecked(false);
		boxes[1].setChecked(false);
		AppStart.click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNull(GlobalClass.getSession());
		assertEquals(1, menu.getPreferences(Context.MODE_PRIVATE).getInt("questionIndex", -1));
	}

	/**
	 * Depends on the dialog's view being a LinearLayout whose first two children are the speech
	 * box and the index box, in that order.
	 */
	private static CheckBox[] openSettings(MainActivity menu) {
		shadowOf(menu).clickMenuItem(R.id.action_setting);
		LinearLayout boxes = (LinearLayout) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView();
		return new CheckBox[] {(CheckBox) boxes.getChildAt(0), (CheckBox) boxes.getChildAt(1)};
	}

	/**
	 * Clicks the button and reads the one intent it started. The default 99 lies outside the modes
	 * -1 to 2, so a missing extra fails. With extra null, the intent must carry no extras: either
	 * no bundle or an empty one.
	 */
	private static void assertStarts(Activity subMenu, int buttonId, Class<?> screen, String extra, int mode) {
		subMenu.findViewById(buttonId).performClick();
		Intent started = shadowOf(subMenu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		if (extra != null)
			assertEquals(mode, started.getIntExtra(extra, 99));
		else
			assertTrue(started.getExtras() == null || started.getExtras().isEmpty());
	}
}
