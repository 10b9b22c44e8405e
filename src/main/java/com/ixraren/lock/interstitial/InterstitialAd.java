package com.ixraren.lock.interstitial;

import android.content.Context;

import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdType;
import com.ixraren.SunInterstitialAd;
import com.ixraren.SunLib;

import java.util.List;

/**
 * A full-screen ad of the in-house SDK for one placement: load() fetches it, show() displays it
 * once loaded and does nothing before.
 */
public class InterstitialAd implements IAdListener {

    private final Context context;

    private final String placementId;

    private InterstitialAdListener listener;

    private SunInterstitialAd loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        SunLib.load(new SunAdBuild.Builder(context, placementId, SunAdType.INTERSTITIAL.getType(), this).build());
    }

    public void show() {
        if (loaded != null) {
            loaded.show();
            loaded = null;
        }
    }

    @Override
    public void onAdLoadFinish(List<Object> ads) {
        loaded = (SunInterstitialAd) ads.get(0);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onInterstitialDisplayed();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onInterstitialDismissed();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        if (listener != null) {
            listener.onError(adError.getMsg());
        }
    }
}
