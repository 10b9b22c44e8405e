package com.ixvoro.cash.ad;

import android.content.Context;
import android.view.View;

import com.batmobi.BatNativeAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ixvoro.cash.util.LogUtil2;

/**
 * Loads one native ad card for a placement and hands it to the listener. This app loads the
 * Facebook native ad (onNativeAdLoaded); it has no BatMobi or Google express ad source, so the
 * other two callbacks are never called from here.
 */
public class AdLoader {

    private static AdLoader instance;
    private final Context context;

    private AdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader(context);
        }
        return instance;
    }

    /**
     * width and height are the card's size in dp, for sources that draw the card themselves.
     */
    public void load(final AdLoadListener listener, final String placementId, final String placementName,
                     int width, int height) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                LogUtil2.log("AdLoader", placementName + " failed: " + error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onNativeAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * The card of a BatMobi ad. Without a BatMobi source there is nothing to draw.
     */
    public View createBatView(Context context, String placementId, String placementName, BatNativeAd ad, int type) {
        return null;
    }

    public interface AdLoadListener {
        void onNativeAdLoaded(Ad ad);

        void onBatAdLoaded(BatNativeAd ad);

        void onExpressAdLoaded(NativeExpressAdView ad);
    }
}
