/*
 * Once the product-task-complete parameters are ready, sends them to the URL built from "30", and
 * ProductTaskCompleteListener handles the reply.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ProductTaskCompleteCallback implements TaskListCallback {
    final AmazonTaskModel owner;

    ProductTaskCompleteCallback(AmazonTaskModel taskModel) {
        owner = taskModel;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("30");
        ProductTaskCompleteListener listener = new ProductTaskCompleteListener(this);
        // The listener keeps this callback so that it can reach userCallback on the owning
        // AmazonTaskModel.
        AdRequester.request(owner.context, url, listener, list);
    }
}
