/*
 * Once the daily-detail parameters are ready, sends them to the URL built from "23", and
 * DailyDetailListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class DailyDetailCallback implements TaskListCallback {
    final TaskModelImpl owner;

    DailyDetailCallback(TaskModelImpl taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("23");
        DailyDetailListener listener = new DailyDetailListener(this);
        // The request uses the owning TaskModelImpl's mContext, which is the same context later
        // handed to onDailyDetail.
        AdRequester.request(owner.mContext, url, listener, list);
    }
}
