/*
 * SunLib listener used by AdManager.loadNativeAd. It records in the "luck_ad_type" preference
 * which kind of ad came back, 2 for the SDK's own ad and 1 for a Facebook ad, then starts the
 * matching background image loader. Only the first ad counts; empty lists and all other events are
 * ignored.
 */
package com.ixvoro.cash.ad;

import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.NativeAd;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunNativeAd;

import java.util.List;

class SunAdListener2 implements IAdListener {

    final AdManager manager;
    final ImageLoadCallback callback;

    SunAdListener2(AdManager manager, ImageLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFinish(List<Object> ads) {
        if (ads == null || ads.size() < 1) return;
        if (ads.get(0) instanceof SunNativeAd) {
            // The preference is written before the image load starts, so it is set by the time the
            // loader's callbacks fire.
            PrefsHelper.putInt(manager.context, "luck_ad_type", 2);
            SunNativeAd sunad = (SunNativeAd) ads.get(0);
            manager.startSunImageLoad(sunad, callback);
        } else if (ads.get(0) instanceof NativeAd) {
            PrefsHelper.putInt(manager.context, "luck_ad_type", 1);
            NativeAd fbad = (NativeAd) ads.get(0);
            manager.startFacebookImageLoad(fbad, callback);
        }

    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdError(AdError adError) {

    }

}
