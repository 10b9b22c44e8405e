/*
 * Singleton that requests 1200x627 native ads through SunLib and builds views for the SDK's own
 * native ads. loadNativeAdWithCallback stores the ad and calls back directly via LuckAdListener.
 * loadSunAdWithCallback posts the callback to the main thread via LuckAdLoadListener and stores
 * nothing. loadNativeAdWithCallback and getAdView record the placement id and name in shared
 * fields, and the click listeners read them when reporting, so the last recorded placement is the
 * one reported.
 */
package com.ixvoro.cash.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.ImageLoader;
import com.facebook.ads.NativeAd;
import com.ixraren.Ad;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdType;
import com.ixraren.SunLib;
import com.ixraren.SunNativeAd;

public class LuckAdManager {

    /**
     * Package-visible so listeners and click handlers can reach it.
     */
    Context context;
    private static LuckAdManager instance;
    String placementId;
    String placementName;
    private Button downloadButton;

    private LuckAdManager(Context context) {
        this.context = context;
    }

    public interface LuckAdCallback {
        void onFacebookAdLoaded(NativeAd fbad);

        void onSunAdLoaded(SunNativeAd sunad);
    }

    public interface LuckAdLoadCallback {
        void onFacebookAdLoaded(com.facebook.ads.Ad fbad);

        void onSunAdLoaded(SunNativeAd sunad);
    }

    /**
     * Unsynchronized lazy init that keeps the Context from the first call.
     */
    public static LuckAdManager getInstance(Context context) {
        if (instance == null)
            instance = new LuckAdManager(context);
        return instance;
    }

    public void loadNativeAdWithCallback(final LuckAdCallback callback, final String sp_pid, final String placementName) {
        placementId = sp_pid;
        this.placementName = placementName;
        LuckAdListener listener = new LuckAdListener(this, sp_pid, callback);
        SunAdBuild.Builder builder = new SunAdBuild.Builder(context, sp_pid, SunAdType.NATIVE.getType(), listener);
        builder.setCreatives("1200x627");
        SunLib.load(builder.build());
    }

    /**
     * Unlike loadNativeAdWithCallback, this leaves placementId and placementName unchanged.
     */
    public void loadSunAdWithCallback(final LuckAdLoadCallback listenercallback, final String sp_pid, final String placementName) {
        LuckAdLoadListener listener = new LuckAdLoadListener(this, listenercallback);
        SunAdBuild.Builder builder = new SunAdBuild.Builder(context, sp_pid, SunAdType.NATIVE.getType(), listener);
        builder.setCreatives("1200x627");
        SunLib.load(builder.build());
    }

    public View getAdView(Context context, String placementId, String placementName, SunNativeAd sunAd, int type) {
        this.placementId = placementId;
        this.placementName = placementName;

        // Only the first ad in the list is used; a null first element yields a null view.
        Ad ad = sunAd.getAds().get(0);
        if(ad == null)
            return null;

        String title = ad.getName();
        float rating = ad.getStoreRating();
        String description = ad.getDescription();
        String iconUrl = ad.getIcon();
        // Takes the first 1200x627 creative, the size requested at load time.
        String creativeUrl = ad.getCreatives("1200x627").get(0);
        return buildAdView(context, rating, title, description, iconUrl, creativeUrl, sunAd, type);

    }



    /**
     * Types 1 and 2 inflate the mini layout with only a background and a download button; other
     * types also fill the icon, title, rating and description. Type 1 hides the button, but the
     * button stays registered.
     */
    private View buildAdView(Context context, float rating, String title, String description, String iconUrl, String backgroundUrl, SunNativeAd nativeAd, int type) {
        View adContainer;
        if (type == 1 || type == 2) {
            adContainer = LayoutInflater.from(context).inflate(R.layout.luck_ad_layout_mini, null, false);
        } else {
            adContainer = LayoutInflater.from(context).inflate(R.layout.luck_ad_layout, null, false);
            ImageView iconImg = (ImageView) adContainer.findViewById(R.id.icon);
            ImageLoader.load(context, iconImg, iconUrl, R.drawable.ic_default, R.drawable.ic_default);
            TextView titleText = (TextView) adContainer.findViewById(R.id.title);
            titleText.setText(title);
            RatingView ratingView = (RatingView) adContainer.findViewById(R.id.star);
            ratingView.setScore(rating);
            TextView descText = (TextView) adContainer.findViewById(R.id.content);
            descText.setText(description);
        }

        ImageView backGroundView = (ImageView) adContainer.findViewById(R.id.background);
        ImageLoader.load(context, backGroundView, backgroundUrl, R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);
        backGroundView.setOnClickListener(new LuckAdDownloadClick(this));
        downloadButton = (Button) adContainer.findViewById(R.id.download);
        if (type == 1)
            downloadButton.setVisibility(View.GONE);
        downloadButton.setOnClickListener(new LuckAdBackgroundClick(this));
        // Both views are registered with the SDK against the first ad, so a tap on either counts
        // as interaction with it.
        nativeAd.registerView(backGroundView, nativeAd.getAds().get(0));
        nativeAd.registerView(downloadButton, nativeAd.getAds().get(0));

        return adContainer;
    }
}
