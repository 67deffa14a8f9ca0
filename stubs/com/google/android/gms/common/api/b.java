package com.google.android.gms.common.api;

/** Stand-in for the library's client, the type a builder (api.d) returns. */
public interface b {
}
