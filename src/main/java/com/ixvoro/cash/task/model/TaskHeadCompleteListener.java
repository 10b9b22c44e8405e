/*
 * Sends the task-list request. Given a parameter list, it posts it with the model's current
 * mContext to the URL ApiConfig builds from code "36", and a new TaskLoadCallback bound to this
 * listener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class TaskHeadCompleteListener implements TaskListCallback {

    final TaskModelImpl model;

    TaskHeadCompleteListener(TaskModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("36");
        TaskLoadCallback callback = new TaskLoadCallback(this);
        AdRequester.request(model.mContext, url, callback, list);
    }
}
