/*
 * Groups an Android Context, Handler and ExecutorService with three maps; the class declares no
 * methods, so it only carries state.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.gf;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    Context context;
    Handler handler;
    ExecutorService executor;
    b loader;

    gf cache;

    Map results;

    Map requests;

    Map listeners;

    /**
     * Static, so this lock object and the set below are shared by every instance.
     */
    final static Object lock = new Object();
    static HashSet uriSet = new HashSet();
}
