package com.google.android.gms.common;

import java.util.Arrays;

/**
 * Stand-in for the library's certificate entry, under the obfuscated name f and ff use: an entry
 * built from bytes, equal to another when their bytes are equal.
 */
class g {
	private final byte[] bytes;

	g(byte[] bytes) {
		this.bytes = bytes;
	}

	byte[] a() {
		return bytes;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof g && Arrays.equals(a(), ((g) other).a());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(a());
	}
}
