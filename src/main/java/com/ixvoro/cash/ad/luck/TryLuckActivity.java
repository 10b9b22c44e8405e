/*
 * Full-screen luck screen that loads a native ad while LoadingSpinner plays, then shows or
 * dismisses the ad. onCreate builds a RelativeLayout root, starts the ad load with
 * TryLuckAdHandler as listener, starts the spinner and registers CloseReceiver for close_try_luck.
 * Views are found later by scanning the container's direct children by type, so whatever gets
 * added there decides what back presses act on. onDestroy stops the spinner, clears the views,
 * unregisters the receiver and broadcasts that the screen closed.
 */
package com.ixvoro.cash.ad.luck;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.FacebookAdLayout;
import com.ixvoro.cash.ad.ImageLoadCallback;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.util.DeviceInfo;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

public class TryLuckActivity extends Activity implements AdAnimator.AdAnimatorCallback, LoadingSpinner.LoadingCallback {

    RelativeLayout container;

    LoadingSpinner spinner;

    private ImageLoadCallback adListener = new TryLuckAdHandler(this);

    private BroadcastReceiver closeReceiver;

    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initAds, which gives container to LoadingSpinner for its flakes.
        initContainer();
        initAds();
        registerCloseReceiver();
    }

    private void registerCloseReceiver() {
        closeReceiver = new CloseReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_try_luck");
        registerReceiver(closeReceiver, filter);
    }

    private void initContainer() {
        container = new RelativeLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
    }

    private void initAds() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        DeviceInfo.enableHardwareAccelerationReflect(this);

        AdManager.getInstance(this).loadNativeAd("YOUR_LUCK_AD_ID", "luck_ad", adListener);

        spinner = new LoadingSpinner(this, container);
        spinner.setCallback(this);
        // If nothing stops the spinner, onLoadingTimeout follows roughly 11.4 s later (66 × 150 ms
        // + 1500 ms).
        spinner.start3();
    }

    /**
     * Returns the first direct FacebookAdLayout child, or null; nested views are not searched.
     */
    private FacebookAdLayout findAdLayout() {
        FacebookAdLayout fbAdLayout = null;
        if (container != null) {
            int i = 0, count = container.getChildCount();
            while (i < count) {
                View v = container.getChildAt(i);
                if (v instanceof FacebookAdLayout) {
                    fbAdLayout = (FacebookAdLayout) v;
                    break;
                }
                i++;
            }
        }
        return fbAdLayout;
    }

    /**
     * Returns the first direct LinearLayout child, or null.
     */
    private LinearLayout findLinearLayout() {
        LinearLayout linearLayout = null;
        if (container != null) {
            int i = 0, count = container.getChildCount();
            while (i < count) {
                View v = container.getChildAt(i);
                if (v instanceof LinearLayout) {
                    linearLayout = (LinearLayout) v;
                    break;
                }
                i++;
            }
        }
        return linearLayout;
    }

    /**
     * Picks the first ImageView child whose RelativeLayout params have non-zero left and top
     * margins, and clears its animation. Flakes have a zero top margin and the centered error
     * picture has no margins, so neither one matches.
     */
    private ImageView findImageView() {
        ImageView adImg = null;
        if (container != null) {
            int i = 0, count = container.getChildCount();
            while (i < count) {
                View v = container.getChildAt(i);
                if (v instanceof ImageView) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    if (params instanceof RelativeLayout.LayoutParams && ((RelativeLayout.LayoutParams) params).leftMargin != 0 && ((RelativeLayout.LayoutParams) params).topMargin != 0) {
                        adImg = (ImageView) v;
                        adImg.clearAnimation();
                        break;
                    }
                }
                i++;
            }
        }

        return adImg;
    }

    /**
     * Slides the image up one parent height over 300 ms, speeding up, and keeps it there;
     * AnimateOutListener handles the end.
     */
    private void animateOut(ImageView adImg) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_PARENT, -1f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new AnimateOutListener(TryLuckActivity.this, adImg));
        adImg.startAnimation(animation);
    }

    @Override
    public void onAdAnimationStart() {
    }

    @Override
    public void onFbAdAnimationExit(View fbAdLayout) {
        //动画展示结束，移除view并回到主线程
        removeView(fbAdLayout);
        // finish is called right away, while the removal is only posted and runs later.
        finish();
    }

    @Override
    public void onFbAdAnimationQuit(View fbAdLayout) {
        removeView(fbAdLayout);
        finish();
    }

    public void removeView(View adLayout) {
        if (container != null) {
            //回到主线程移除广告view
            AppExecutors.postMain(new TryLuckRemoveViewTask(this, adLayout));
        }
    }

    @Override
    public void onLoadingTimeout() {
        NetworkErrorPresenter presenter = new NetworkErrorPresenter(TryLuckActivity.this, container);
        presenter.show();
    }

    @Override
    public void onBackPressed() {
        // Presses within 800 ms of the last handled one are ignored, so exit animations don't
        // overlap.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime >= 800) {
            lastBackPressTime = currentTime;
            View adView = null;
            // The stored luck_ad_type picks the ad view: 1 looks for a FacebookAdLayout, 2 for a
            // LinearLayout, and any other value finds none.
            if (PrefsHelper.getInt(this, "luck_ad_type") == 1)
                adView = findAdLayout();
            else if (PrefsHelper.getInt(this, "luck_ad_type") == 2)
                adView = findLinearLayout();

            if (adView != null) {
                // Type 2 slides the ad out to the right, and onFbAdAnimationQuit then removes it
                // and finishes.
                AdAnimator adAnimator = new AdAnimator(2, container, adView);
                adAnimator.setCallback(TryLuckActivity.this);
                adAnimator.play();
            }
            // super.onBackPressed is never called, so a press with no ad view or matching image
            // changes nothing.
            ImageView adImg = findImageView();
            if (adImg != null) {
                animateOut(adImg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the flake loop and keeps the delayed timeout from showing the error picture after
        // destruction.
        spinner.setStopped(true);
        if (container != null) {
            //删除所有View
            container.removeAllViews();
        }
        LogUtil2.log("luck", "TryLuckAcitivity_onDestory");
        unregisterReceiver(closeReceiver);
        // A failure to send is only printed.
        sendCloseBroadcast();
    }

    private void sendCloseBroadcast() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.ixvoro.cash_ad_luck");
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
