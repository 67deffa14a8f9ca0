/*
 * Scopes start empty, and the constructor ignores its argument.
 */
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the library's sign-in options that plus/e.java reads: its scopes (b). */
final class f {
	final Set<String> b = new HashSet<String>();

	f(byte unused) {
	}
}
