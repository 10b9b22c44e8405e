package com.ixraren.lock.interstitial;

/**
 * Events of an {@link InterstitialAd}.
 */
public interface InterstitialAdListener {
    void onError(String message);

    void onAdLoaded();

    void onAdClicked();

    void onInterstitialDisplayed();

    void onInterstitialDismissed();
}
