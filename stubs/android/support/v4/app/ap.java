package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's up-navigation helper, under the obfuscated name the app
 * calls: a(activity) goes up to the parent activity that the manifest names.
 */
public class ap {

	public static void a(Activity activity) {
		activity.navigateUpTo(activity.getParentActivityIntent());
	}
}
