package com.ixvoro.cash.ad.luck;

import com.ixraren.SunNativeAd;

/**
 * Shows a SunNativeAd in the activity's container. TryLuckAdHandler posts it to the main thread.
 */
class SunAdShowTask implements Runnable{

    final TryLuckAdHandler handler;
    final SunNativeAd ad;

    SunAdShowTask(TryLuckAdHandler handler, SunNativeAd ad){
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void run() {
        TryLuckManager.getInstance().showSunAd(handler.activity, handler.activity.container, ad,
                handler.activity);
    }
}
