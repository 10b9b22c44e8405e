/*
 * Shows a centred loading spinner, loads ad parameters in the background, then plays a Unity Ads
 * video and forwards the SDK's events to the static VideoLaunchCallback set by VideoLauncher. The
 * request chain runs from loadAdInfo through AdLoadRunnable, AdListCallback and
 * AdResponseCallback, which registers this activity as the SDK listener. A completed video, a
 * hidden ad or a failed fetch each end the activity.
 */
package com.ixvoro.cash.video;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.wall.widget.LoadingView;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends BaseActivity implements IUnityAdsListener {

    private static final String TAG = VideoActivity.class.getName();
    private LinearLayout layout;

    /**
     * Static, so every instance shares it and it outlives each one; the last setCallback call
     * wins, and each event handler checks it for null.
     */
    static VideoLaunchCallback callback;
    LoadingView loadingView;
    /**
     * Created with the instance so that AdLoadRunnable can hand it to collectParams and the
     * results reach this activity.
     */
    TaskListCallback listener = new AdListCallback(this);
    private String placementId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);

        loadingView = new LoadingView(this);
        loadingView.show();

        // The spinner is 50 by 50 dp, converted to pixels for this device.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(this, 50.0F),
                DensityUtil.dip2px(this, 50.0F)
        );
        layout.addView(loadingView, progressParams);
        setContentView(layout);

        placementId = getIntent().getStringExtra("placementId");
        // A missing "placementId" extra is replaced so that the sid built later never contains the
        // text null for it.
        if (placementId == null) {
            placementId = "";
        }

        loadAdInfo();
    }

    @Override
    public void onHide() {
        loadingView.hide();
        this.finish();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onVideoStarted() {
        if (callback != null) callback.onVideoShown();
    }

    @Override
    public void onVideoCompleted(String itemId, boolean skip) {
        // A skipped video is not reported as completed.
        if (callback != null && !skip) callback.onVideoCompleted();
        this.finish();
    }

    @Override
    public void onFetchCompleted() {
        // buildSid draws a new random session part on each call, so each show gets its own sid.
        Map<String, Object> params = new HashMap<>();
        params.put("noOfferScreen", true);
        params.put("openAnimated", false);
        params.put("sid", VideoLauncher.buildSid(this, placementId));
        params.put("muteVideoSounds", false);
        params.put("useDeviceOrientationForVideo", false);
        UnityAds.show(params);
    }

    @Override
    public void onFetchFailed() {
        if (callback != null) callback.onVideoFailed(this.getString(R.string.video_fetch_fail));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this instance with the SDK again on every resume, so SDK events reach the
        // activity in front.
        UnityAds.changeActivity(this);
        UnityAds.setListener(this);
    }

    public static void setCallback(VideoLaunchCallback callback) {
        VideoActivity.callback = callback;
    }

    public void loadAdInfo() {
        AppExecutors.postAsync(new AdLoadRunnable(this));
    }
}
