package com.google.android.gms.common;

/** Stand-in for one of the library's entry groups that f reads: placeholder bytes, no real data. */
final class dr {
	static final g[] a = { new g(new byte[] { 60 }) };
}
