/*
 * The constructor only stores its arguments, and the class defines no methods of its own.
 */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.internal.m;

/**
 * Stand-in for the library's sign-in client that plus/e.java returns: no service behind it, it
 * keeps what it is built from.
 */
public class g implements com.google.android.gms.common.api.b {
	public final Context context;
	public final Looper looper;
	public final m settings;
	public final PlusSession session;
	public final j callbacks;
	public final l listener;

	public g(Context context, Looper looper, m settings, PlusSession session, j callbacks, l listener) {
		this.context = context;
		this.looper = looper;
		this.settings = settings;
		this.session = session;
		this.callbacks = callbacks;
		this.listener = listener;
	}
}
