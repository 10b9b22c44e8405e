/*
 * Once the purchase parameters are collected, posts them to the URL built from key "41", with
 * PurchaseResponseCallback handling the reply. The shared TicketDetailsRequest supplies the
 * context and the purchaseCallback.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.AdRequester;

import java.util.List;

class PurchaseTaskListener implements TaskListCallback {

    final TicketDetailsRequest request;

    PurchaseTaskListener(TicketDetailsRequest request) {
        this.request = request;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("41");
        AdRequester.ResponseCallback<String> responseCallback = new PurchaseResponseCallback(this);
        AdRequester.request(request.context, url, responseCallback, list);
    }
}
