/*
 * Singleton that loads ad placement settings through an AdLoader, then loads native ads through
 * the SunLib SDK and builds their views. start2 stores a ready callback and starts the settings
 * load. Either onSettingsLoaded or onSettingsFailed fires that callback, and only onSettingsLoaded
 * stores the settings that isPidOpen consults. loadNativeAd hands results to SunAdListener2, which
 * starts a background image load that reports through ImageLoadCallback. getAdView records the
 * placement id and name in shared fields, and JumpClickListener reads them when a click is
 * reported.
 */
package com.ixvoro.cash.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.loader.AdLoader;
import com.ixvoro.cash.ad.loader.AdStarter;
import com.ixvoro.cash.bean.FBADIDSettingBean;
import com.ixvoro.cash.bean.FBADIDSettingsBean;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdType;
import com.ixraren.SunLib;
import com.ixraren.SunNativeAd;

import java.util.Iterator;

public class AdManager implements AdSettingsListener {

    /**
     * Null until settings load successfully; isPidOpen treats null as every placement open.
     */
    private FBADIDSettingsBean settings;
    private static AdManager instance;
    /**
     * Package-visible so listeners such as SunAdListener2 can write preferences with it.
     */
    Context context;
    private AdReadyCallback readyCallback;
    private AdStarter adLoader;
    /**
     * Set by getAdView and read by JumpClickListener at click time, so reports use whichever view
     * was built last.
     */
    String placementId;
    String placementName;

    public interface AdReadyCallback {
        void onReady();
    }

    /**
     * Synchronized lazy singleton. The Context from the first call is kept, and later Context
     * arguments are ignored.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null)
            instance = new AdManager(context);

        return instance;
    }

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * Must run before either settings callback fires, because both call readyCallback without a
     * null check. The stored "referrer" preference is passed to the loader.
     */
    public void start2(AdReadyCallback callback) {
        readyCallback = callback;
        adLoader = new AdLoader(this);
        adLoader.loadAd(context, PrefsHelper.getString(context, "referrer"));
    }

    @Override
    public void onSettingsLoaded(FBADIDSettingsBean fbadidSettingsBean) {
        this.settings = fbadidSettingsBean;
        // Ready fires on both success and failure, so callers continue either way.
        readyCallback.onReady();
    }

    @Override
    public void onSettingsFailed() {
        readyCallback.onReady();
    }

    // Placements without settings or not listed in them count as open.
    public boolean isPidOpen(String s) {
        if (settings != null) {
            Iterator<FBADIDSettingBean> iterator = settings.getData().iterator();
            FBADIDSettingBean bean;
            // Linear scan for the first bean whose sp_pid equals s. With data [a open=0, b
            // open=1], "b" gives true, "a" gives false, and "c" runs off the end and gives true.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
                bean = iterator.next();
            } while (!bean.getSp_pid().equals(s));
            // Only an open value of exactly 1 counts; 0 or any other value closes the placement.
            return bean.getOpen() == 1;
        } else {
            return true;
        }
    }


    public void loadNativeAd(String sp_pid, String placementName, ImageLoadCallback callback) {
        // Results arrive through SunAdListener2, which branches on whether the SDK returned its
        // own native ad or a Facebook one.
        SunAdBuild.Builder builder = new SunAdBuild.Builder(context, sp_pid, SunAdType.NATIVE.getType(), new SunAdListener2(this, callback));
        // Requests the 320x200 creative size, which SunImageLoader later reads back.
        builder.setCreatives("320x200");
        SunLib.load(builder.build());
        NativeAd ad = new NativeAd(context, sp_pid);
        FacebookAdListener listener = new FacebookAdListener(this, callback);
        ad.setAdListener(listener);
    }

    /**
     * Each image load runs on a new thread, so ImageLoadCallback is invoked off the main thread.
     */
    void startFacebookImageLoad(NativeAd fbad, ImageLoadCallback callback) {
        Thread thread = new Thread(new FacebookImageLoader(fbad, callback));
        thread.start();
    }

    void startSunImageLoad(SunNativeAd sunad, ImageLoadCallback callback) {
        Thread thread = new Thread(new SunImageLoader(sunad, callback));
        thread.start();
    }

    /**
     * Returns null for a null ad; otherwise builds the layout for the given type and wires clicks.
     * Type 1 registers the background for SDK interaction, and every other type registers the
     * button.
     */
    public View getAdView(Context context, String placementId, String placementName, NativeAd nativeAd, int type) {
        this.placementId = placementId;
        this.placementName = placementName;
        if (nativeAd == null)
            return null;
        String title = nativeAd.getAdTitle();
        // A missing star rating defaults to the full 5.0.
        float rating = nativeAd.getAdStarRating() == null ? 5.0f : (float) nativeAd.getAdStarRating().getValue();
        String description = nativeAd.getAdBody();
        String buttonTitle = nativeAd.getAdCallToAction();

        FacebookAdLayout adContainer = buildAdLayout(context, rating, title, description,
                nativeAd.getAdIcon().getUrl(),
                nativeAd.getAdCoverImage().getUrl(), nativeAd, type);

        JumpButton clickButton = (JumpButton) adContainer.getClickBtn();
        ImageView backGroundView = adContainer.getBackGround();

        // A null or empty call-to-action falls back to the install_now string.
        if (!TextUtils.isEmpty(buttonTitle)) {
            clickButton.setText(buttonTitle);
        } else {
            clickButton.setText(context.getString(R.string.install_now));
        }

        clickButton.setClickListener(new JumpClickListener(this, context, nativeAd));
        // Background taps are forwarded to the button's click, so both paths reach
        // JumpClickListener.
        backGroundView.setOnClickListener(new ButtonClickForwarder(this, clickButton));
        if (type == 1) {
            nativeAd.registerViewForInteraction(
                    backGroundView);
        } else {
            nativeAd.registerViewForInteraction(
                    clickButton);

        }

        return adContainer;
    }

    /**
     * Types 1 and 2 inflate the mini layout, which shows only a background image. Type 1 also
     * hides the button. Other types inflate the full layout with title, description, icon, rating
     * and background, and hide any view whose text is empty or whose URL is null. Every layout
     * gets an AdChoicesView.
     */
    private FacebookAdLayout buildAdLayout(Context context, float rating, String title, String description, String iconUrl, String backgroundUrl,
                                           NativeAd nativeAd,
                                           int type) {

        FacebookAdLayout adContainer;
        ImageView backGroundView;
        if (type == 1 || type == 2) {
            adContainer = (FacebookAdLayout) LayoutInflater.from(context).inflate(R.layout.fb_ad_layout_mini, null,
                    false);
            ImageView facebookBackgroundImage = adContainer.getBackGround();
            if (backgroundUrl != null) {
                ImageLoader.load(context, facebookBackgroundImage, backgroundUrl, R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);
            } else {
                // A null cover URL hides the image instead of showing the placeholder.
                facebookBackgroundImage.setVisibility(View.GONE);
            }
            Button clickButton = adContainer.getClickBtn();
            if (type == 1)
                clickButton.setVisibility(View.GONE);
        } else {
            adContainer = (FacebookAdLayout) LayoutInflater.from(context).inflate(R.layout.fb_layout, null, false);
            backGroundView = adContainer.getBackGround();
            RatingView ratingView = adContainer.getRatingView();
            ratingView.setScore(rating);

            if (!TextUtils.isEmpty(title)) {
                TextView titleText = adContainer.getTitle();
                titleText.setText(title);
            } else {
                adContainer.getTitle().setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(description)) {
                TextView descText = adContainer.getDescription();
                descText.setText(description);
            } else {
                adContainer.getDescription().setVisibility(View.GONE);
            }

            ImageView iconView = adContainer.getIcon();
            if (iconUrl != null) {
                ImageLoader.load(context, iconView, iconUrl, R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (backgroundUrl != null) {
                ImageLoader.load(context, backGroundView, backgroundUrl, R.drawable.reward_card_default_bg, R.drawable.reward_card_default_bg);
            } else {
                backGroundView.setVisibility(View.GONE);
            }
        }

        // The AdChoicesView is pinned to the top-right of the facebook_dialog container with 8dp
        // margins; dip2px converts those dp to pixels for the screen density.
        RelativeLayout layout = (RelativeLayout) adContainer.findViewById(R.id.facebook_dialog);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dip2px(context, 8.0F);
        params.topMargin = DensityUtil.dip2px(context, 8.0F);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adChoicesView.setLayoutParams(params);
        layout.addView(adChoicesView);
        return adContainer;
    }




}
