package com.google.android.gms.b;

import java.util.Set;

/** Stand-in for the library's helper that plus/e.java calls: a set of scopes as an array. */
public class gv {

	public static String[] a(Set<String> scopes) {
		return scopes.toArray(new String[0]);
	}
}
