package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, under the obfuscated name the app's
 * activities extend. Built on the platform Activity: c().b() hands back its action bar.
 */
public class d extends Activity {

	public d c() {
		return this;
	}

	public a b() {
		return new a(getActionBar());
	}

	/** The fragment manager of this activity's pages. */
	public android.support.v4.app.FragmentManager getSupportFragmentManager() {
		return new android.support.v4.app.FragmentManager(this);
	}
}
