/*
 * Click listener that reports an ad event with the placement id and name LuckAdManager holds at
 * click time; LuckAdManager attaches it to the download button.
 */
package com.ixvoro.cash.ad;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class LuckAdBackgroundClick implements View.OnClickListener {

    final LuckAdManager manager;

    LuckAdBackgroundClick(LuckAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        GiftBoxReporter.reportAdEventType2(manager.context, manager.placementId, manager.placementName);
    }

}
