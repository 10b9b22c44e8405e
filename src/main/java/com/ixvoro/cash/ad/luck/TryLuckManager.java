/*
 * Places a loaded native ad into the luck screen's container and animates it in. launch starts
 * TryLuckActivity only when the network is available, and otherwise shows a toast. showFacebookAd
 * and showSunAd build a LinearLayout ad view through their own manager, then both go through
 * showLayoutAd. showLayoutAd centers the view, wires clicks, reports the display and plays an
 * enter AdAnimator.
 */
package com.ixvoro.cash.ad.luck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

public class TryLuckManager {

    private static TryLuckManager instance;

    private TryLuckManager() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static TryLuckManager getInstance() {
        if (instance == null)
            instance = new TryLuckManager();
        return instance;
    }

    public static void launch(Context context) {
        if (AppUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, TryLuckActivity.class);
            // Needed to start an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            LogUtil2.showToast(context, context.getString(R.string.network_is_error));
        }
    }

    public void showFacebookAd(Activity activity, ViewGroup container, NativeAd ad, AdAnimator.AdAnimatorCallback callback) {
        // A null ad shows nothing and never calls the callback.
        if (ad != null) {
            LinearLayout fbAdLayout = (LinearLayout) AdManager.getInstance(activity)
                    .getAdView(activity, "YOUR_LUCK_AD_ID", "luck_ad", ad, 3);
            showLayoutAd(activity, container, fbAdLayout, callback);
        }
    }

    public void showLayoutAd(Activity activity, ViewGroup container, LinearLayout fbAdLayout, AdAnimator.AdAnimatorCallback callback) {
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // addView rejects a child that already has a parent, so a view still in this container is
        // detached first.
        if (fbAdLayout.getParent() != null) {
            container.removeView(fbAdLayout);
        }
        container.addView(fbAdLayout, adParams);
        // Taps on the container outside the ad broadcast close_try_luck, while taps on the ad go
        // to TryLuckClickListener.
        container.setOnClickListener(new CloseClickListener(TryLuckManager.this, activity));
        fbAdLayout.setOnClickListener(new TryLuckClickListener(TryLuckManager.this));
        GiftBoxReporter.reportAdEventType1(activity, "YOUR_LUCK_AD_ID", "luck_ad");
        // Type 0 slides in from the left after 500 ms while the backdrop darkens.
        AdAnimator adAnimator = new AdAnimator(0, container, fbAdLayout);
        adAnimator.setCallback(callback);
        adAnimator.play();
    }

    public void showSunAd(Activity activity, ViewGroup container, SunNativeAd ad, AdAnimator.AdAnimatorCallback callback) {
        if (ad != null) {
            LinearLayout sunLayout = (LinearLayout) LuckAdManager.getInstance(activity)
                    .getAdView(activity, "YOUR_LUCK_AD_ID", "luck_ad", ad, 3);
            showLayoutAd(activity, container, sunLayout, callback);
        }
    }
}
