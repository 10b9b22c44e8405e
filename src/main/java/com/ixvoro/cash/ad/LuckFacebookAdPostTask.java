/*
 * Runnable posted to the main thread that hands a Facebook ad to its LuckAdLoadListener's
 * callback.
 */
package com.ixvoro.cash.ad;

import com.facebook.ads.NativeAd;

class LuckFacebookAdPostTask implements Runnable {

    final LuckAdLoadListener parent;
    final NativeAd ad;

    LuckFacebookAdPostTask(LuckAdLoadListener parent, NativeAd ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        parent.callback.onFacebookAdLoaded(ad);
    }
}
