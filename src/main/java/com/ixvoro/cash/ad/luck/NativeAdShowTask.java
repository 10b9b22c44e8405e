package com.ixvoro.cash.ad.luck;

import com.facebook.ads.NativeAd;

/**
 * Shows a Facebook native ad in the activity's container. TryLuckAdHandler posts it to the main
 * thread.
 */
class NativeAdShowTask implements Runnable{

    final TryLuckAdHandler handler;
    final NativeAd ad;

    NativeAdShowTask(TryLuckAdHandler handler, NativeAd ad){
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void run() {
        TryLuckManager.getInstance().showFacebookAd(handler.activity, handler.activity.container, ad,
                handler.activity);
    }
}
