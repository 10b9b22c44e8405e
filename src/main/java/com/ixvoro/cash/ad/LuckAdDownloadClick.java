/*
 * Click listener that reports the same ad event; LuckAdManager attaches it to the background
 * image.
 */
package com.ixvoro.cash.ad;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class LuckAdDownloadClick implements View.OnClickListener {

    final LuckAdManager manager;

    LuckAdDownloadClick(LuckAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        GiftBoxReporter.reportAdEventType2(manager.context, manager.placementId, manager.placementName);
    }

}
