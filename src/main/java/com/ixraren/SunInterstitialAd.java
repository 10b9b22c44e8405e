package com.ixraren;

import android.content.Context;
import android.content.Intent;

import com.ixraren.impl.SunAdImpl;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.entity.RichAd;
import com.ixraren.impl.view.InterstitialActivity;

import java.util.List;

/**
 * A full-screen ad with a 480x800 picture: load() finds one, show() opens it over the app until
 * the user closes it.
 */
public class SunInterstitialAd {

    private final Context context;

    private final SunAdBuild build;

    private final SunAdImpl sunAd;

    private IAdListener listener;

    private RichAd ad;

    public SunInterstitialAd(Context context, SunAdBuild build) {
        this.context = context;
        this.build = build;
        sunAd = new SunAdImpl(context, build.mPlacementId);
        sunAd.setSunAdListener(new SunAdListener() {
            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdError(AdError error) {
                if (listener != null) {
                    listener.onAdError(error);
                }
            }

            @Override
            public void onAdFail() {
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdSuccess(List<Ad> ads, List<Object> extra) {
                ad = (RichAd) ads.get(0);
                if (listener != null) {
                    listener.onAdLoadFinish(null);
                }
            }
        });
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        sunAd.loadAd(CreativeType.INTERSTITIAL, build, AdCategory.INTERSTITIALAD.code);
    }

    /**
     * Opens the loaded ad full screen; false when none is loaded.
     */
    public boolean show() {
        if (ad == null) {
            return false;
        }
        InterstitialActivity.showing = this;
        context.startActivity(new Intent(context, InterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public RichAd getAd() {
        return ad;
    }

    public SunAdImpl getSunAd() {
        return sunAd;
    }

    /**
     * The full-screen view was closed.
     */
    public void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
