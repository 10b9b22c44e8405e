/*
 * Sends the reconnect info request once AnnouncementApi has the parameter list ready, using the
 * URL built from a fixed endpoint id. It passes a new ReconnectInfoResponseHandler so the reply
 * reaches the model's info callback.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ReconnectInfoRequestTask implements TaskListCallback {
    final ReconnectModelImpl model;

    ReconnectInfoRequestTask(ReconnectModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String URL = ApiConfig.buildUrl("47");
        ReconnectInfoResponseHandler myCallback = new ReconnectInfoResponseHandler(this);
        AdRequester.request(model.context, URL, myCallback, params);
    }
}
