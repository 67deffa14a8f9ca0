package com.google.android.gms.common.api;

/** Stand-in for the library's connection-failed listener, handed on to the client plus/e.java builds. */
public interface l {
}
