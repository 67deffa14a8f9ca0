package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Stand-in for the library's parse error, under the obfuscated name common/e.java throws when a
 * read does not end where the object ends.
 */
public class b extends RuntimeException {

	public b(String message, Parcel parcel) {
		// Unlike the library, the message leaves out the parcel's position and size.
		super(message);
	}
}
