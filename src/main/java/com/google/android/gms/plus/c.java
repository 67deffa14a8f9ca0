/*
 * Declares one method that maps a client to an instance of plus.a.b.a.
 */
package com.google.android.gms.plus;

import com.google.android.gms.plus.a.b.a;

public interface c {
    a a(com.google.android.gms.common.api.h client);
}
