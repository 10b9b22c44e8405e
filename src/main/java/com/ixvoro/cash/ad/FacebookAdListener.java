/*
 * Listener for a Facebook native ad. It logs errors, starts AdManager's background image load when
 * an ad loads, and destroys the ad when it is clicked.
 */
package com.ixvoro.cash.ad;

import com.ixvoro.cash.util.LogUtil2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

class FacebookAdListener implements AdListener {

    final AdManager manager;
    final ImageLoadCallback callback;

    FacebookAdListener(AdManager manager, ImageLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil2.log("fb_ad", "loadFacebookAd_error = " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil2.log("fb_ad", "loadFacebookAd_onAdLoaded");
        if (ad != null) {
            // The cast holds because AdManager.loadNativeAd attaches this listener only to
            // NativeAd instances.
            NativeAd nativeAd = (NativeAd) ad;
            manager.startFacebookImageLoad(nativeAd, callback);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogUtil2.log("fb_ad", "onAdClick");
        if (ad != null) {
            // Destroying after a click releases the ad's resources.
            ad.destroy();
        }
    }
}
