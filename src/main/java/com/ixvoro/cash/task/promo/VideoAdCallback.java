/*
 * Bridges VideoLauncher events to a VideoTaskListener: completion calls onVideoClosed, a shown
 * video reports the type-8 2000 event, and a failure passes its message to onVideoLoaded along
 * with the stored context.
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.video.VideoLaunchCallback;

class VideoAdCallback implements VideoLaunchCallback {
    final VideoAdLauncher owner;
    final TaskModelImpl.VideoTaskListener callback;
    final Context context;

    VideoAdCallback(VideoAdLauncher videoAdLauncher, TaskModelImpl.VideoTaskListener videoTaskListener, Context appContext) {
        this.owner = videoAdLauncher;
        this.callback = videoTaskListener;
        this.context = appContext;
    }

    @Override
    public void onVideoCompleted() {
        this.callback.onVideoClosed();
    }

    @Override
    public void onVideoShown() {
        GiftBoxReporter.reportEvent2000Type8(this.context);
    }

    @Override
    public void onVideoFailed(String errorMessage) {
        // The listener receives failures through onVideoLoaded, with the error message as the
        // second argument.
        this.callback.onVideoLoaded(this.context, errorMessage);
    }
}
