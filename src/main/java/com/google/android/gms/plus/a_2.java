/*
 * Declares a single deprecated method that takes one client argument and returns nothing.
 */
package com.google.android.gms.plus;

public interface a_2 {
    @Deprecated
	void a(com.google.android.gms.common.api.h client);
}
