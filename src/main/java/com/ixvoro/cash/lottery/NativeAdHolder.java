/*
 * Keeps one process-wide holder, created lazily by getInstance, so that two native ad objects set
 * by one caller can be read back by another.
 */
package com.ixvoro.cash.lottery;

import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

public class NativeAdHolder {
    private static NativeAdHolder instance;
    private NativeAd nativeAd;
    private SunNativeAd sunNativeAd;

    public static NativeAdHolder getInstance() {
        if (instance == null) {
            instance = new NativeAdHolder();
        }
        return instance;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public SunNativeAd getSunNativeAd() {
        return sunNativeAd;
    }

    public void setSunNativeAd(SunNativeAd sunNativeAd) {
        this.sunNativeAd = sunNativeAd;
    }

    /**
     * This only drops the static reference, so the next getInstance call builds a fresh holder
     * whose ad fields start as null.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }
}
