package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.m;

/**
 * Stand-in for the library's client builder, under the obfuscated name plus/e.java implements:
 * a() gives its priority and a(...) builds a client from the settings and options.
 */
public interface d {
	int a();

	b a(Context context, Looper looper, m settings, Object options, j callbacks, l listener);
}
