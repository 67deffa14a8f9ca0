package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter, under the obfuscated names the app
 * uses: b() is the page count, b(position) a page's title and a(position) a page's new fragment,
 * which the fragment manager given to the constructor shows.
 */
public abstract class z {
	private final s fm;

	public z(s fm) {
		this.fm = fm;
	}

	public abstract int b();

	public abstract Fragment a(int position);

	public CharSequence b(int position) {
		return null;
	}

	/** Makes the page at position and shows its fragment's view in container. */
	public final View instantiateItem(ViewGroup container, int position) {
		return fm.a(a(position), container, position);
	}
}
