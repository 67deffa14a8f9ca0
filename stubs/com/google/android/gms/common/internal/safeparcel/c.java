package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the library's field writer, under the obfuscated name common/e.java calls. Each
 * field (and the object around them) is a header int with the id in its low 16 bits, then its
 * size in bytes, then its bytes.
 */
public class c {

	/** Begins a field (or the object) and returns where its bytes start. */
	public static int a(Parcel parcel, int id) {
		parcel.writeInt(0xffff0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Ends the field begun at start: fills in its size. */
	public static void b(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void b(Parcel parcel, int id, int value) {
		int start = a(parcel, id);
		parcel.writeInt(value);
		b(parcel, start);
	}

	/** A null value is left out, so the reader keeps null. */
	public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		// writeNull is ignored here; the library writes an empty field for a null value when it is
		// true.
		if (value == null)
			return;
		int start = a(parcel, id);
		value.writeToParcel(parcel, flags);
		b(parcel, start);
	}
}
