/*
 * Once the user-request parameters are ready, sends them to the URL that ApiConfig.buildUrl makes
 * from "28", and AmazonUsersListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class AmazonUsersCallback implements TaskListCallback {
    final AmazonTaskModel owner;

    AmazonUsersCallback(AmazonTaskModel taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("28");
        AmazonUsersListener listener = new AmazonUsersListener(this);
        // The listener keeps this callback so that its reply can reach the owning
        // AmazonTaskModel's taskCallback.
        AdRequester.request(owner.context, url, listener, list);
    }
}
