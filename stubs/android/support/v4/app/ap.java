package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the support library's up-navigation helper, under the obfuscated name the app
 * calls: a(activity) starts the parent activity that the manifest names, over the screens above
 * it, and finishes this one.
 */
public class ap {

	public static void a(Activity activity) {
		Intent up = activity.getParentActivityIntent();
		up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(up);
		activity.finish();
	}
}
