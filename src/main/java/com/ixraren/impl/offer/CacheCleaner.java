package com.ixraren.impl.offer;

import com.ixraren.impl.entity.RichAd;

import java.util.List;

/**
 * The offers kept in memory; clear() drops them, so the next read goes to the stored copy.
 */
public final class CacheCleaner {

    static List<RichAd> offers;

    public static void clear() {
        offers = null;
    }
}
