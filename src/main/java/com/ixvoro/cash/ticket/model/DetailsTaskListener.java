/*
 * Receives the parameter list collected for a details request and sends it to the URL built from
 * key "40", with a DetailsResponseCallback handling the reply. It keeps the owning
 * TicketDetailsRequest, so the reply can reach that object's context and detailsCallback.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.AdRequester;

import java.util.List;

class DetailsTaskListener implements TaskListCallback {

    final TicketDetailsRequest request;

    DetailsTaskListener(TicketDetailsRequest request) {
        this.request = request;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("40");
        AdRequester.ResponseCallback<String> responseCallback = new DetailsResponseCallback(this);
        AdRequester.request(request.context, url, responseCallback, list);
    }
}
