/*
 * Shows the about screen: a back button that finishes the activity, and a container that receives
 * ads for the ABOUT placement. onCreate sets up the views, then asks AdLoader to load the ad with
 * this activity as its AdLoadListener. Each of the three load callbacks turns its ad into a View
 * and passes it to addView. addView puts the view in the container and reports the event to
 * GiftBoxReporter.
 */
package com.ixvoro.cash.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.batmobi.BatNativeAd;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdLoader;
import com.ixvoro.cash.ad.AdLoader.AdLoadListener;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.luck.AdPlacementType;
import com.ixvoro.cash.game.listener.TouchEffectListener;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener, AdLoadListener {
    private FrameLayout adContainer;
    private ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // initView runs before initData, so adContainer is already set by the time a load callback
        // reaches addView.
        initView();
        initData();
        bindListeners();
    }

    private void initData() {
        AdLoader.getInstance(this).load(
                this,
                AdPlacementType.Placement.ABOUT,
                "slots_about_ad",
                344,
                320);
    }


    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    private void initView() {
        adContainer=(FrameLayout)findViewById(R.id.ad);
        backButton=(ImageView)findViewById(R.id.back);
        backButton.setOnTouchListener(new TouchEffectListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
        }
    }


    @Override
    public void onNativeAdLoaded(Ad ad) {
        // The loaded Ad must be a NativeAd, because it is cast before AdManager builds the view; a
        // null ad adds nothing.
        if (ad!=null)
        addView(AdManager
                .getInstance(this)
                .getAdView(
                        this,
                        AdPlacementType.Placement.ABOUT,
                        "slots_about_ad",
                        (NativeAd) ad,
                        3));
    }

    private void addView(View view) {
        // The report is sent only when a view was actually added, so a null result from AdManager
        // or AdLoader is neither shown nor counted.
        if (view != null) {
            adContainer.addView(view);

            GiftBoxReporter.reportAdEventType1(
                    this,
                    AdPlacementType.Placement.ABOUT,
                    "slots_about_ad");
        }
    }

    @Override
    public void onBatAdLoaded(BatNativeAd ad) {
        if (ad!=null) {
            View view = AdLoader
                    .getInstance(this)
                    .createBatView(
                            this,
                            AdPlacementType.Placement.ABOUT,
                            "slots_about_ad",
                            ad,
                            3);

            addView(view);
        }
    }

    @Override
    public void onExpressAdLoaded(NativeExpressAdView ad) {
        // An express ad is already a View, so it goes straight into the container without
        // conversion.
        if (ad!=null)
        addView(ad);
    }
}
