/*
 * Process-wide holder for one Facebook NativeAd and one SunNativeAd, reached through a lazily
 * created singleton.
 */
package com.ixvoro.cash.task.promo;

import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

public class AdHolder {

    private static AdHolder instance;

    public static AdHolder getInstance() {
        if (instance == null) {
            instance = new AdHolder();
        }
        return instance;
    }

    /**
     * Both ads are static, so every instance reads and writes the same two values, and each setter
     * replaces the ad held before.
     */
    private static NativeAd nativeAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        AdHolder.nativeAd = nativeAd;
    }

    private static SunNativeAd sunNativeAd;

    public SunNativeAd getSunNativeAd() {
        return sunNativeAd;
    }

    public void setSunNativeAd(SunNativeAd sunNativeAd) {
        AdHolder.sunNativeAd = sunNativeAd;
    }

}
