/*
 * First network step of loadWall. Once the parameter list is ready, it posts the list to the URL
 * built from a fixed endpoint id and hands the reply to a new WallResponseHandler.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class WallRequestTask implements TaskListCallback {
    final IntegralwallModelImpl model;

    WallRequestTask(IntegralwallModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String URL = ApiConfig.buildUrl("38");
        WallResponseHandler myCallback = new WallResponseHandler(this);
        AdRequester.request(model.context, URL, myCallback, params);
    }
}
