/*
 * Replaces Activity.navigateUpTo under Robolectric: the up intent is started with CLEAR_TOP and
 * the calling activity is finished.
 */
package course.labs.mathly;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of up navigation, which Robolectric leaves out: navigateUpTo brings up the
 * parent over the screens above it, as a device does, and finishes the activity.
 */
@Implements(Activity.class)
public class NavigateUpShadow extends ShadowActivity {

	@RealObject
	private Activity activity;

	@Implementation
	protected boolean navigateUpTo(Intent upIntent) {
		// A flagged copy is started, so the caller's intent is left unchanged; returning true
		// reports the navigation as done.
		activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
		return true;
	}
}
