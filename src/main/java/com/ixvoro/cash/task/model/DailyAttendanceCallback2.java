/*
 * Once the attendance parameters are ready, sends them to the URL built from "5".
 * FbInstallCallback uses the same key, and only the listener that handles the reply differs.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class DailyAttendanceCallback2 implements TaskListCallback {
    final TaskModelImpl owner;

    DailyAttendanceCallback2(TaskModelImpl taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("5");
        DailyAttendanceListener listener = new DailyAttendanceListener(this);
        AdRequester.request(owner.mContext, url, listener, list);
    }
}
