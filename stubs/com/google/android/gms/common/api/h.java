package com.google.android.gms.common.api;

/** Stand-in for the library's client handle, named by plus/a_2.java and plus/c.java. */
public interface h {
}
