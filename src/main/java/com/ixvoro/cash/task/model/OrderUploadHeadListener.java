/*
 * Sends the order upload. Given a parameter list, it posts it with the model's stored context to
 * the URL ApiConfig builds from code "32", and a new OrderUploadCallback bound to this listener
 * handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class OrderUploadHeadListener implements TaskListCallback {

    final OrderUploadModel model;

    OrderUploadHeadListener(OrderUploadModel model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("32");
        OrderUploadCallback callback = new OrderUploadCallback(this);
        AdRequester.request(model.context, url, callback, list);
    }
}
