package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

/**
 * Background step: gathers the base parameters plus the activity id and the open flag, then sends
 * the Christmas box call (funid 49); the answer reaches the handler on the main thread.
 */
class AwardRequestTask implements Runnable, TaskListCallback {
    final Context context;
    final int activityId;
    final int open;
    final AdRequester.ResponseCallback<String> handler;

    AwardRequestTask(Context context, int activityId, int open, AdRequester.ResponseCallback<String> handler) {
        this.context = context;
        this.activityId = activityId;
        this.open = open;
        this.handler = handler;
    }

    @Override
    public void run() {
        AnnouncementApi.requestChristmas(context, activityId, open, this);
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        AdRequester.request(context, ApiConfig.buildUrl("49"), handler, params);
    }
}
