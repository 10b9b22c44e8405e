/*
 * On jump, reports an ad event using the placement id and name that AdManager holds at click time,
 * then destroys the native ad.
 */
package com.ixvoro.cash.ad;

import android.content.Context;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.facebook.ads.NativeAd;

class JumpClickListener implements JumpButton.ClickListener {

    final AdManager manager;
    final Context context;
    final NativeAd nativeAd;

    JumpClickListener(AdManager manager, Context context, NativeAd nativeAd) {
        this.manager = manager;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onJump() {
        GiftBoxReporter.reportAdEventType2(context, manager.placementId, manager.placementName);
        nativeAd.destroy();
    }
}
