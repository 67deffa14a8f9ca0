/*
 * Declares two String accessors, e() and f(), on top of an extended interface.
 */
package com.google.android.gms.plus.a.b;

public interface a extends com.google.android.gms.common.data.e {
    String e();

    String f();
}
