/*
 * Holds the bytes produced by the subclass's b() only through a WeakReference. a() returns the
 * cached array while it is still reachable and otherwise calls b() again, under the instance lock.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class ff extends g {
    private static final WeakReference b;
    private WeakReference a;

    static  {
        b = new WeakReference(null);
    }

    ff(byte bytes[]) {
        super(bytes);
        a = b;
    }

    // rebuilds the bytes once the cached copy has been collected
    @Override
    final byte[] a() {
        synchronized(this)  {
            byte cached[] = (byte[])a.get();
            if(cached == null)  {
                cached = b();
                a = new WeakReference(cached);
            }
            return cached;
        }
    }

    protected abstract byte[] b();
}
