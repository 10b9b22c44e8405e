/*
 * Second step of a wall page request. When the parameter list is ready, it builds the endpoint URL
 * from a fixed id, posts the parameters and routes the reply to a new ActivateResponseHandler.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ActivateRequestTask implements TaskListCallback {
    final IntegralwallModelImpl model;

    ActivateRequestTask(IntegralwallModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String URL = ApiConfig.buildUrl("46");
        ActivateResponseHandler myCallback = new ActivateResponseHandler(this);
        AdRequester.request(model.context, URL, myCallback, params);
    }
}
