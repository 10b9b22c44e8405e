/*
 * ObtainRewardRunnable hands this listener to AnnouncementApi.obtainReward. Once the parameters
 * are ready, it posts them to the URL built from key "43" and lets ObtainRewardResponseCallback
 * interpret the reply, which then reaches the request's obtainCallback.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.AdRequester;

import java.util.List;

class HistoryTaskListener implements TaskListCallback {

    final TicketHistoryRequest request;

    HistoryTaskListener(TicketHistoryRequest request) {
        this.request = request;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("43");
        AdRequester.ResponseCallback<String> responseCallback = new ObtainRewardResponseCallback(this);
        AdRequester.request(request.context, url, responseCallback, list);
    }
}
