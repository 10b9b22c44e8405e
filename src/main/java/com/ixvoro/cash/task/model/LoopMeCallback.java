/*
 * Once the LoopMe parameters are ready, sends them to the URL built from "21", and LoopMeListener
 * handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class LoopMeCallback implements TaskListCallback {
    final TaskModelImpl owner;

    LoopMeCallback(TaskModelImpl taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("21");
        LoopMeListener listener = new LoopMeListener(this);
        // The listener keeps this callback so that it can reach mLoopMeListener on the owning
        // TaskModelImpl.
        AdRequester.request(owner.mContext, url, listener, list);
    }
}
