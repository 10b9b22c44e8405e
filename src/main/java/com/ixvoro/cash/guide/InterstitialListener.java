/*
 * Shows the guide's interstitial ad as soon as it loads and ignores every other ad event.
 */
package com.ixvoro.cash.guide;

import com.ixraren.lock.interstitial.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {
    final LuckyMoneyGuide guide;

    InterstitialListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onAdLoaded() {
        try {
            // The guide sets its ad to null in onDestroy, so a load that arrives later shows
            // nothing; a failure in show is printed and dropped.
            if (guide.interstitialAd != null) {
                guide.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onInterstitialDisplayed() {

    }

    @Override
    public void onInterstitialDismissed() {

    }
}
