/*
 * Turns the raw reply from the details endpoint into a call on the owning TicketDetailsRequest's
 * DetailsCallback, which it reaches through the DetailsTaskListener that created it. The body is
 * parsed as JSON into TicketDetailsBean. A result status of 1 means loaded; any other status, or a
 * body that cannot be parsed, means failed.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.bean.TicketDetailsBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class DetailsResponseCallback extends AdRequester.ResponseCallback<String> {

    final DetailsTaskListener listener;

    DetailsResponseCallback(DetailsTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String res) {
        // A null body falls through without calling either callback method.
        if (res != null) {
            TicketDetailsBean bean = JsonUtil.fromJson(res, TicketDetailsBean.class);
            if (bean == null) {
                listener.request.detailsCallback.onDetailsFailed("");
            } else {
                // Status 1 is the only success value; for any other status the server's message is
                // passed on.
                if (bean.getResult().getStatus() == 1)
                    listener.request.detailsCallback.onDetailsLoaded(bean);
                else {
                    listener.request.detailsCallback.onDetailsFailed(bean.getResult().getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures pass their message on unchanged.
        listener.request.detailsCallback.onDetailsFailed(msg);
    }
}
