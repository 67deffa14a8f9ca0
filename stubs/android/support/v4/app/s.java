package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment manager base, under the obfuscated name the pager
 * adapter z takes: a(fragment, container, index) makes the fragment active as page index and
 * shows its view in container.
 */
public abstract class s {

	abstract View a(Fragment fragment, ViewGroup container, int index);
}
