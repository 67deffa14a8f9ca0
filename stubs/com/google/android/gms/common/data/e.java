package com.google.android.gms.common.data;

/** Stand-in for the library's data item type that plus/a/b/a.java extends. */
public interface e {
}
