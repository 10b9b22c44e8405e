/*
 * Takes the request parameters once they are collected and sends the ad-availability request. The
 * reply goes to an AdResponseCallback, which reaches the activity through this object's activity
 * field.
 */
package com.ixvoro.cash.video;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.AdRequester;

import java.util.List;

class AdListCallback implements TaskListCallback {
    final VideoActivity activity;
    AdListCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {

        // The endpoint comes from the fixed key passed to ApiConfig.buildUrl, and the URL is
        // rebuilt on every call.
        String requestUrl = ApiConfig.buildUrl("22");
        AdRequester.request(
                activity,
                requestUrl,
                new AdResponseCallback(this),
                params);
    }
}
