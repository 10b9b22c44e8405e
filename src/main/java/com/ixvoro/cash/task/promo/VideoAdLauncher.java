/*
 * Singleton that starts a video ad. Each showVideoAd call builds a new VideoLauncher around a
 * VideoAdCallback that wraps the caller's listener, launches it, and reports event 2000.
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.video.VideoLauncher;

/**
 * 任务-视频广告 - VideoAdLauncher
 */
public class VideoAdLauncher {

    private static VideoAdLauncher instance;
    private Context context;

    private VideoAdLauncher(Context context) {
        this.context = context;
    }

    public static VideoAdLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAdLauncher(context);
        }
        return instance;
    }

    /**
     * This uses the context argument, not the one stored at getInstance, for the launcher, the
     * callback and the report.
     */
    public void showVideoAd(Context context, TaskModelImpl.VideoTaskListener callback) {
        new VideoLauncher(context, new VideoAdCallback(this, callback, context)).launch();
        GiftBoxReporter.reportEvent2000(context);
    }
}
