/*
 * Once the task-list request parameters are ready, sends them to the URL that ApiConfig.buildUrl
 * makes from "29", and AmazonTasksListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class AmazonTasksCallback implements TaskListCallback {
    final AmazonTaskModel owner;

    AmazonTasksCallback(AmazonTaskModel taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("29");
        AmazonTasksListener listener = new AmazonTasksListener(this);
        // The listener keeps this callback so that the reply can reach the owning
        // AmazonTaskModel's callback.
        AdRequester.request(owner.context, url, listener, list);
    }
}
