/*
 * Creates the Plus client. From the connection settings and an optional f options object it builds
 * a PlusSession, then passes it with the context, looper and both listeners to internal.g. a()
 * just returns the constant 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.b.gv;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.internal.m;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class e implements com.google.android.gms.common.api.d {
    @Override
    public final int a() {
        return 2;
    }

    @Override
    public final com.google.android.gms.common.api.b a(Context context, Looper looper, m settings, Object obj, j callbacks, l listener) {
        // A null options object is replaced by a default f, so reading f1.b below needs no null
        // check.
        f f1 = (f)obj;
        if(f1 == null)
            f1 = new f((byte) 0);
        PlusSession plussession = new PlusSession(settings.a().name, gv.a(settings.c), (String[])f1.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras());
        return new com.google.android.gms.plus.internal.g(context, looper, settings, plussession, callbacks, listener);
    }
}
