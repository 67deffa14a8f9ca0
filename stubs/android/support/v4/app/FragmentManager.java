package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentManager, built on the host Activity: it hands a
 * fragment the host, runs its create steps and adds the view it makes to the container.
 */
public class FragmentManager extends s {
	private final Activity host;

	public FragmentManager(Activity host) {
		this.host = host;
	}

	@Override
	final View a(Fragment fragment, ViewGroup container, int index) {
		fragment.D = host;
		fragment.p = index;
		fragment.a((Bundle) null);
		View view = fragment.a(host.getLayoutInflater(), container);
		container.addView(view);
		return view;
	}
}
