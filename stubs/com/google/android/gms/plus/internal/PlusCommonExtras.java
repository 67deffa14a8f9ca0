package com.google.android.gms.plus.internal;

/** Stand-in for the library's extras that plus/e.java hands to a PlusSession; it holds nothing. */
public class PlusCommonExtras {
}
