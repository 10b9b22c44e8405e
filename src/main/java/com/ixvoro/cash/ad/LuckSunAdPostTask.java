/*
 * Runnable posted to the main thread that hands an SDK native ad to its LuckAdLoadListener's
 * callback.
 */
package com.ixvoro.cash.ad;

import com.ixraren.SunNativeAd;

class LuckSunAdPostTask implements Runnable {

    final LuckAdLoadListener parent;
    final SunNativeAd ad;

    LuckSunAdPostTask(LuckAdLoadListener parent, SunNativeAd ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        parent.callback.onSunAdLoaded(ad);
    }
}
