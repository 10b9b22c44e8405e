/*
 * Sends the sign-in request. Given a parameter list, it posts it with the model's current mContext
 * to the URL ApiConfig builds from code "5", and a new DailyAttendanceCallback bound to this
 * listener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class DailyHeadCompleteListener implements TaskListCallback {

    final TaskModelImpl model;

    DailyHeadCompleteListener(TaskModelImpl mTaskModelImpl) {
        model = mTaskModelImpl;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("5");
        DailyAttendanceCallback callback = new DailyAttendanceCallback(this);
        AdRequester.request(model.mContext, url, callback, list);
    }
}
