package com.google.android.gms.common.api;

/** Stand-in for the library's connection callbacks, handed on to the client plus/e.java builds. */
public interface j {
}
