package com.ixvoro.cash.video;

/**
 * How a video launched by VideoLauncher ended: shown, watched to the end, or not played.
 */
public interface VideoLaunchCallback {
    void onVideoShown();

    void onVideoCompleted();

    void onVideoFailed(String errorMessage);
}
