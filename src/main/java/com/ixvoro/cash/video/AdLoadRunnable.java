/*
 * VideoActivity.loadAdInfo posts this task. When it runs, it passes the activity and the
 * activity's listener to AnnouncementApi.collectParams, so the collected parameters can come back
 * through AdListCallback.
 */
package com.ixvoro.cash.video;

import com.ixvoro.cash.util.AnnouncementApi;

class AdLoadRunnable implements Runnable {
    final VideoActivity activity;
    AdLoadRunnable(VideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AnnouncementApi.collectParams(
                activity,
                activity.listener
        );
    }
}
