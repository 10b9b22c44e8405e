/*
 * Second step of a wall bonus request. Once AnnouncementApi has the parameter list ready, it posts
 * the list to the URL built from a fixed endpoint id and sends the reply to a new
 * ActivateFallbackResponseHandler.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ActivateFallbackRequestTask implements TaskListCallback {
    final IntegralwallModelImpl model;

    ActivateFallbackRequestTask(IntegralwallModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String URL = ApiConfig.buildUrl("48");
        ActivateFallbackResponseHandler myCallback = new ActivateFallbackResponseHandler(this);
        AdRequester.request(model.context, URL, myCallback, params);
    }
}
