package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for the library's connection result, with the fields common/e.java writes and reads:
 * two ints and a PendingIntent (or null).
 */
public class ConnectionResult {
	final int b;
	final int c;
	final PendingIntent d;

	public ConnectionResult(int b, int c, PendingIntent d) {
		this.b = b;
		this.c = c;
		this.d = d;
	}
}
