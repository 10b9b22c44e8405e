/*
 * Once the fixed-time gold parameters are ready, sends them to the URL built from "44", and
 * FixedTimeGoldListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class FixedTimeGoldCallback implements TaskListCallback {
    final TaskModelImpl owner;

    FixedTimeGoldCallback(TaskModelImpl taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("44");
        FixedTimeGoldListener listener = new FixedTimeGoldListener(this);
        // The listener keeps this callback so that it can reach mFixReceiveGoldListener on the
        // owning TaskModelImpl.
        AdRequester.request(owner.mContext, url, listener, list);
    }
}
