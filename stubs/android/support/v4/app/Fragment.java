package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under the obfuscated member names the app uses:
 * p is its index (-1 until the FragmentManager makes it active), r its arguments, D its host
 * context, a(Bundle) its onCreate and a(LayoutInflater, ViewGroup) its onCreateView.
 */
public class Fragment {
	public int p = -1;
	public Bundle r;
	public Context D;

	public void a(Bundle savedInstanceState) {
	}

	public View a(LayoutInflater inflater, ViewGroup container) {
		return null;
	}
}
