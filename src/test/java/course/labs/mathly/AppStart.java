/*
 * Walks the app the way a user would. launch finds the launcher activity through the package
 * manager and idles past the splash. mainMenu follows the splash's started intent and answers the
 * id dialog, and open and follow turn each recorded started intent into a set-up activity. Calls
 * must run in this order, since follow reads the last intent the given activity started. Every
 * click is followed by idling the main looper so posted work has run before the caller checks
 * anything.
 */
package course.labs.mathly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app from its start as a person would: the launcher, the splash's 5 s, the id dialog,
 * then each started intent into the activity it names.
 */
final class AppStart {

	private AppStart() {
	}

	/** Launches the manifest's launcher activity and lets the splash's 5 s pass. */
	static Activity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("course.labs.mathly");
		// The first match for a MAIN/LAUNCHER intent limited to the app's package is taken, so the
		// manifest decides which activity starts.
		String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		Activity splash = start(name, launcher);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return splash;
	}

	/** The main menu, with the id dialog answered: OK with the name, or skipped when it is null. */
	static MainActivity mainMenu(String name) {
		MainActivity menu = (MainActivity) follow(launch());
		// Once the menu is set up, the id dialog is the latest dialog shown.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (name == null) {
			click(dialog, AlertDialog.BUTTON_NEGATIVE);
		} else {
			((EditText) shadowOf(dialog).getView()).setText(name);
			click(dialog, AlertDialog.BUTTON_POSITIVE);
		}
		return menu;
	}

	/** Starts, creates and resumes the activity that `from` started last. */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// If from started nothing, next is null and this call throws.
		return start(next.getComponent().getClassName(), next);
	}

	/** Clicks the menu button with the given id, then follows the intent it started. */
	static Activity open(Activity from, int buttonId) {
		from.findViewById(buttonId).performClick();
		return follow(from);
	}

	/** Taps a key of the screen, which must show whole and at least 48 dp high. */
	static void tap(Activity screen, int id) {
		View key = screen.findViewById(id);
		Rect shown = new Rect();
		// Fails unless the key's visible rect exists and is as high as the view, and the view is
		// at least 48 dp high in pixels; at density 2 that is 96 px.
		Assert.assertTrue(screen.getResources().getResourceEntryName(id) + " is cut off", key.getGlobalVisibleRect(shown)
				&& shown.height() == key.getHeight() && key.getHeight() >= 48 * key.getResources().getDisplayMetrics().density);
		key.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a round from a sub-menu button, leaves it early by the up arrow, and lets it be destroyed. */
	static <T extends Activity> T leaveByUp(Activity subMenu, int buttonId, Class<T> type) {
		subMenu.findViewById(buttonId).performClick();
		// setup runs create, start and resume, so the round is live before the up arrow is
		// clicked.
		ActivityController<T> round = Robolectric.buildActivity(type, shadowOf(subMenu).getNextStartedActivity()).setup();
		shadowOf(round.get()).clickMenuItem(android.R.id.home);
		Assert.assertTrue(round.get().isFinishing());
		// Pause, stop and destroy run in that order, so the round's teardown has run before the
		// caller checks its timers.
		return round.pause().stop().destroy().get();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static Activity start(String className, Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
			// An unknown class name fails the test as an AssertionError rather than a checked
			// exception.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
