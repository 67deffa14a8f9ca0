package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

/**
 * Stand-in for the support library's activity base class, under the obfuscated name the app's
 * activities extend. Built on the platform Activity: c().b() hands back its action bar, and up on
 * a screen that shows home as up goes to the manifest's parent through ap.
 */
public class d extends Activity {

	public d c() {
		return this;
	}

	public a b() {
		return new a(getActionBar());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ActionBar bar = getActionBar();
		if (item.getItemId() == android.R.id.home && bar != null
				&& (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
			android.support.v4.app.ap.a(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The fragment manager of this activity's pages. */
	public android.support.v4.app.FragmentManager getSupportFragmentManager() {
		return new android.support.v4.app.FragmentManager(this);
	}
}
