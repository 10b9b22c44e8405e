/*
 * SunLib listener used by loadNativeAdWithCallback. It takes the first ad from the result, stores
 * it in TaskDataManager under the placement id, and passes it to the callback method that matches
 * its type. The callback runs on whatever thread the SDK calls from. Show, close, click and error
 * events are ignored.
 */
package com.ixvoro.cash.ad;

import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.util.LogUtil2;
import com.facebook.ads.NativeAd;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunNativeAd;

import java.util.List;

class LuckAdListener implements IAdListener {

    final LuckAdManager manager;
    final String placement;
    final LuckAdManager.LuckAdCallback callback;

    LuckAdListener(LuckAdManager manager, String placement, LuckAdManager.LuckAdCallback callback) {
        this.manager = manager;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public void onAdLoadFinish(List<Object> ads) {
        // A null or empty list is dropped silently, so the callback never fires.
        if (ads == null || ads.size() < 1)
            return;

        // Only the first element is examined. An element of any other type produces no callback.
        if (ads.get(0) instanceof SunNativeAd) {
            LogUtil2.log("xha", "use sun api obtain sun ad.");
            SunNativeAd sunad = (SunNativeAd) ads.get(0);
            if (sunad != null) {
                TaskDataManager.getInstance(manager.context).putSunNativeAd(sunad, placement);
                callback.onSunAdLoaded(sunad);
            }
        } else if (ads.get(0) instanceof NativeAd) {
            LogUtil2.log("xha", "use sun api obtain facebook ad.");
            NativeAd fbad = (NativeAd) ads.get(0);
            if (fbad != null) {
                TaskDataManager.getInstance(manager.context).putNativeAd(fbad, placement);
                callback.onFacebookAdLoaded(fbad);
            }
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
