/*
 * SunLib listener used by loadSunAdWithCallback. It checks the first ad and posts the matching
 * callback to the main thread through AppExecutors, wrapped in LuckSunAdPostTask or
 * LuckFacebookAdPostTask. Unlike LuckAdListener, it stores nothing in TaskDataManager. Null or
 * empty lists and other element types give no callback.
 */
package com.ixvoro.cash.ad;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.util.LogUtil2;
import com.facebook.ads.NativeAd;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunNativeAd;

import java.util.List;

class LuckAdLoadListener implements IAdListener {

    final LuckAdManager manager;
    final LuckAdManager.LuckAdLoadCallback callback;

    LuckAdLoadListener(LuckAdManager manager, LuckAdManager.LuckAdLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFinish(List<Object> ads) {
        if (ads == null || ads.size() < 1)
            return;

        if (ads.get(0) instanceof SunNativeAd) {
            LogUtil2.log("xha", "use sun api obtain sun ad.");
            SunNativeAd sunad = (SunNativeAd) ads.get(0);
            // Posting to the main thread lets the callback touch views directly.
            AppExecutors.postMain(new LuckSunAdPostTask(this, sunad));
        } else if (ads.get(0) instanceof NativeAd) {
            LogUtil2.log("xha", "use sun api obtain facebook ad.");
            NativeAd fbad = (NativeAd) ads.get(0);
            AppExecutors.postMain(new LuckFacebookAdPostTask(this, fbad));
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
