/*
 * Builds two tables of g entries from many holder classes and serves each as a lazily built
 * HashSet. Array a takes the first entry of each listed holder, plus the second entry of gb and
 * dz. Array b, filled in the static block, concatenates every entry of 77 holder arrays in order.
 * The naming is crossed: a() returns the set over b, and b() the set over a.
 */
package com.google.android.gms.common;

import java.util.HashSet;
import java.util.Set;

final class f {
    /**
     * Caches for a() and b(). Each is null until its first call, after which the same Set is
     * returned.
     */
    private static Set c;
    private static Set d;
    static final g a[] = {
        dl.a[0], do_.a[0], cu.a[0], hg.a[0], ac.a[0], gu.a[0], cx.a[0], ar.a[0], hd.a[0], gx.a[0], 
        cr.a[0], by.a[0], dd.a[0], h.a[0], bv.a[0], df.a[0], fg.a[0], ao.a[0], er.a[0], eu.a[0], 
        ei.a[0], z.a[0], bd.a[0], ax.a[0], ba.a[0], eo.a[0], fs.a[0], t.a[0], w.a[0], cl.a[0], 
        bm.a[0], gb.a[0], gb.a[1], k.a[0], ia.a[0], fv.a[0], fm.a[0], fc.a[0], bj.a[0], dz.a[0], 
        dz.a[1], au.a[0], bg.a[0], q.a[0], hl.a[0], al.a[0], hu.a[0], bs.a[0], ex.a[0], ez.a[0], 
        ci.a[0], di.a[0], fj.a[0], du.a[0], da.a[0], ce.a[0], hj.a[0], af.a[0], dr.a[0], gg.a[0], 
        hr.a[0], ai.a[0], co.a[0], dx.a[0], gj.a[0], n.a[0], bp.a[0], el.a[0], hx.a[0], fp.a[0], 
        eg.a[0], fy.a[0], cb.a[0], ed.a[0], gr.a[0], ha.a[0], go.a[0], ho.a[0]
    };
    static final g b[];

    static Set a() {
        if(c == null)
            c = a(b);
        return c;
    }

    /**
     * The HashSet is sized to the input length, and entries that are equal under g's equality
     * collapse into one.
     */
    private static Set a(g entries[]) {
        Set set = new HashSet(entries.length);
        int count = entries.length;
        for(int index = 0; index < count; index++) {
            g entry = entries[index];
            set.add(entry);
        }
        return set;
    }

    static Set b() {
        if(d == null)
            d = a(a);
        return d;
    }

    // flattens every group into one array
    static  {
        // This list also includes gm.a, which array a does not take an entry from.
        g groups[][] = {
            dl.a, do_.a, gm.a, cu.a, hg.a, ac.a, gu.a, cx.a, ar.a, hd.a, 
            gx.a, cr.a, by.a, dd.a, h.a, bv.a, df.a, fg.a, ao.a, er.a, 
            eu.a, ei.a, z.a, bd.a, ax.a, ba.a, eo.a, fs.a, t.a, w.a, 
            cl.a, bm.a, gb.a, k.a, ia.a, fv.a, fm.a, fc.a, bj.a, dz.a, 
            au.a, bg.a, q.a, hl.a, al.a, hu.a, bs.a, ex.a, ez.a, ci.a, 
            di.a, fj.a, du.a, da.a, ce.a, hj.a, af.a, dr.a, gg.a, hr.a, 
            ai.a, co.a, dx.a, gj.a, n.a, bp.a, el.a, hx.a, fp.a, eg.a, 
            fy.a, cb.a, ed.a, gr.a, ha.a, go.a, ho.a
        };
        // Works in two passes: sum the lengths so the array is allocated exactly, then copy.
        // Groups of lengths 1, 2 and 1 give a 4-slot array, filled at slot 0, then slots 1–2, then
        // slot 3.
        int total = 0;
        for(int groupIndex = 0; groupIndex < 77; groupIndex++)  {
            total += groups[groupIndex].length;
        }
        g all[] = new g[total];
        int position = 0;
        for(int groupIndex = 0; groupIndex < 77; groupIndex++)  {
            g group[] = groups[groupIndex];
            int entryIndex = 0;
            while(entryIndex < group.length)  {
                all[position] = group[entryIndex];
                entryIndex++;
                position++;
            }
        }
        b = all;
    }
}
