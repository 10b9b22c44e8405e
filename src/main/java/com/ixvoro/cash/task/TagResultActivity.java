/*
 * Shows one already loaded native ad centered in its container, and the screen finishes when
 * touched outside its window. The stored "tag_ad_type" picks the source: 1 uses the Facebook
 * NativeAd held by AdHolder, and 2 uses the SunNativeAd. Any other value, or no held ad, leaves
 * the container empty. Adding an ad also reports an ad event.
 */
package com.ixvoro.cash.task;

import android.view.ViewGroup;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.promo.AdHolder;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

public class TagResultActivity extends AppCompatActivity {
    private RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_result);
        setFinishOnTouchOutside(true);
        initViews();
        loadAd();
    }

    private void loadAd() {
        if (PrefsHelper.getInt(this, "tag_ad_type") == 1) {
            NativeAd ad = AdHolder.getInstance().getNativeAd();
            if (ad != null) {
                addAdView(AdManager.getInstance(this).getAdView(this, "YOUR_TAG_AD_PLACEMENT_ID", "tag_receive_gold_ad", ad, 3));
            }
        } else if (PrefsHelper.getInt(this, "tag_ad_type") == 2) {
            SunNativeAd ad = AdHolder.getInstance().getSunNativeAd();
            if (ad != null) {
                addAdView(LuckAdManager.getInstance(this).getAdView(this, "YOUR_TAG_AD_PLACEMENT_ID", "tag_receive_gold_ad", ad, 3));
            }
        }
    }

    private void initViews() {
        adContainer = (RelativeLayout) findViewById(R.id.ad);
    }

    public void addAdView(View adView) {
        if (adView == null)
            return;

        // The ad keeps its own size and is centered in the container. The event is reported only
        // after the view has been added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.addView(adView, params);
        GiftBoxReporter.reportAdEventType1(this, "YOUR_TAG_AD_PLACEMENT_ID", "tag_receive_gold_ad");
    }
}
