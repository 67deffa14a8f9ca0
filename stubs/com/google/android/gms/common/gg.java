package com.google.android.gms.common;

/** Stand-in for one of the library's entry groups that f reads: placeholder bytes, no real data. */
final class gg {
	static final g[] a = { new g(new byte[] { 61 }) };
}
