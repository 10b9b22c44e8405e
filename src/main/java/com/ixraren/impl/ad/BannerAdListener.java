/*
 * Adapts a SunBannerAd's callbacks to the caller's IAdListener, forwarding every event unchanged
 * except load completion, which reports a new list holding only the banner itself.
 */
package com.ixraren.impl.ad;

import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunBannerAd;

import java.util.ArrayList;
import java.util.List;

final class BannerAdListener implements IAdListener {

    private SunBannerAd bannerAd;
    private IAdListener listener;

    BannerAdListener(SunBannerAd bannerAd, IAdListener listener) {
        this.bannerAd = bannerAd;
        this.listener = listener;
    }

    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    public final void onAdClosed() {
        this.listener.onAdClosed();
    }

    public final void onAdError(AdError error) {
        this.listener.onAdError(error);
    }

    /**
     * The incoming list is ignored; the caller always gets exactly one element, the SunBannerAd
     * this wrapper was built with.
     */
    public final void onAdLoadFinish(List<Object> list) {
        List<Object> list1 = new ArrayList<>();
        list1.add(bannerAd);
        this.listener.onAdLoadFinish(list1);
    }

    public final void onAdShowed() {
        this.listener.onAdShowed();
    }
}
