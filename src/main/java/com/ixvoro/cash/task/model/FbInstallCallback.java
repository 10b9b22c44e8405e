/*
 * Once the install parameters are ready, sends them to the URL built from "5", the same key
 * DailyAttendanceCallback2 uses. FbInstallListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class FbInstallCallback implements TaskListCallback {
    final TaskModelImpl owner;

    FbInstallCallback(TaskModelImpl taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("5");
        FbInstallListener listener = new FbInstallListener(this);
        // The listener keeps this callback so that it can reach mOnFbInstallListener on the owning
        // TaskModelImpl.
        AdRequester.request(owner.mContext, url, listener, list);
    }
}
