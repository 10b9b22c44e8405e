/*
 * Bridges a SunNativeAd's SunAdListener callbacks onto an IAdListener, renaming the click and show
 * events and forwarding errors; onAdFail forwards nothing, so only onAdError reports a failure.
 */
package com.ixraren.impl.ad;

import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunAdListener;
import com.ixraren.SunNativeAd;

import java.util.ArrayList;
import java.util.List;

final class NativeAdListener implements SunAdListener {

    private IAdListener listener;
    private SunNativeAd nativeAd;

    NativeAdListener(IAdListener listener, SunNativeAd native1) {
        this.listener = listener;
        this.nativeAd = native1;
    }

    public final void onAdClick() {
        this.listener.onAdClicked();
    }

    public final void onAdError(AdError error) {
        this.listener.onAdError(error);
    }

    public final void onAdFail() {

    }

    public final void onAdShow() {
        this.listener.onAdShowed();
    }

    /**
     * Passes the loaded object list through when present; when it is null the caller gets a
     * one-element list holding the native ad itself, and the Ad list is never used.
     */
    public final void onAdSuccess(List<Ad> list, List<Object> list1) {
        if (list1 != null) {
            this.listener.onAdLoadFinish(list1);
        } else {
            List<Object> arraylist = new ArrayList<>();
            arraylist.add(nativeAd);
            this.listener.onAdLoadFinish(arraylist);
        }
    }
}
