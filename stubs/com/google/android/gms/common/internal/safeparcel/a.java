package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the library's field reader, under the obfuscated name common/e.java calls; it reads
 * what safeparcel.c writes. Every read ends at the field's end as its size gives it.
 */
public class a {

	/** Reads the object's header and returns where the object ends. */
	public static int a(Parcel parcel) {
		parcel.readInt();
		return end(parcel);
	}

	/** Reads a field's size (its header is already read) and returns where the field ends. */
	private static int end(Parcel parcel) {
		int size = parcel.readInt();
		return parcel.dataPosition() + size;
	}

	public static int e(Parcel parcel, int header) {
		int end = end(parcel);
		int value = parcel.readInt();
		parcel.setDataPosition(end);
		return value;
	}

	/** Skips a field. */
	public static void b(Parcel parcel, int header) {
		parcel.setDataPosition(end(parcel));
	}

	public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = end(parcel);
		// Unlike the library, which gives null for a zero-size field, this always calls the
		// creator.
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(end);
		return value;
	}
}
