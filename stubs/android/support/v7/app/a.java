package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, under the obfuscated name the app calls, over
 * the platform ActionBar.
 */
public class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	/** Home as up. */
	public void a(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** Shows the title. */
	public void a() {
		bar.setDisplayShowTitleEnabled(true);
	}

	/** Sets the title. */
	public void a(CharSequence title) {
		bar.setTitle(title);
	}
}
