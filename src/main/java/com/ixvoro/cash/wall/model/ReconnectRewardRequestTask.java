/*
 * Sends the reconnect reward request once AnnouncementApi has built the parameters for a
 * gift_reward_id. It uses the URL from a fixed endpoint id and routes the reply to a new
 * ReconnectRewardResponseHandler.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ReconnectRewardRequestTask implements TaskListCallback {
    final ReconnectModelImpl model;

    ReconnectRewardRequestTask(ReconnectModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String URL = ApiConfig.buildUrl("48");
        ReconnectRewardResponseHandler myCallback = new ReconnectRewardResponseHandler(this);
        AdRequester.request(model.context, URL, myCallback, params);
    }
}
