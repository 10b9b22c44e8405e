package com.ixvoro.cash.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.promo.TaskDataManager;

/**
 * Ad row of the task list (type 10001): a native ad of the row's placement (task_ad_pid). An ad
 * loaded in the last five minutes is reused from TaskDataManager; otherwise one is loaded, and
 * the loader caches it there. A row among a panel's children uses the small ad layout.
 */
public class TaskAdView extends LinearLayout implements LuckAdManager.LuckAdCallback {

    private static final String PLACEMENT_NAME = "task_ad";

    private Context context;
    private String placementId;
    private boolean children;

    public TaskAdView(Context context) {
        this(context, null);
    }

    public TaskAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setChildren(boolean children) {
        this.children = children;
    }

    public void setBean(TaskBaseBean bean) {
        placementId = bean.getTask_ad_pid();
        TaskDataManager manager = TaskDataManager.getInstance(context);
        if (manager.shouldRefresh(placementId)) {
            LuckAdManager.getInstance(context).loadNativeAdWithCallback(this, placementId, PLACEMENT_NAME);
        } else if (manager.getNativeAd(placementId) != null) {
            onFacebookAdLoaded(manager.getNativeAd(placementId));
        } else if (manager.getSunNativeAd(placementId) != null) {
            onSunAdLoaded(manager.getSunNativeAd(placementId));
        }
    }

    private int adType() {
        return children ? 2 : 3;
    }

    @Override
    public void onFacebookAdLoaded(final NativeAd fbad) {
        post(new Runnable() {
            @Override
            public void run() {
                showAd(AdManager.getInstance(context).getAdView(context, placementId, PLACEMENT_NAME, fbad, adType()));
            }
        });
    }

    @Override
    public void onSunAdLoaded(final SunNativeAd sunad) {
        post(new Runnable() {
            @Override
            public void run() {
                showAd(LuckAdManager.getInstance(context).getAdView(context, placementId, PLACEMENT_NAME, sunad, adType()));
            }
        });
    }

    private void showAd(View adView) {
        if (adView == null) {
            return;
        }
        removeAllViews();
        addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GiftBoxReporter.reportAdEventType1(context, placementId, PLACEMENT_NAME);
    }
}
