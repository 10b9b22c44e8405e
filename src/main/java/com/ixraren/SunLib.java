package com.ixraren;

import com.ixraren.impl.ad.AdLauncher;

/**
 * The SDK's entry point for apps.
 */
public final class SunLib {

    /**
     * Loads the ad the build describes; its listener hears the result on the main thread.
     */
    public static void load(SunAdBuild build) {
        AdLauncher.loadAd(build);
    }
}
