/*
 * Parses the history endpoint's reply into TicketHistoryBean and reports to the request's
 * HistoryCallback. On result status 1 it passes the open tickets and the bought tickets; on any
 * other status it passes the server message. A body that cannot be parsed reports "Invalid
 * response", and a null body reports nothing.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.bean.TicketHistoryBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class HistoryResponseCallback extends AdRequester.ResponseCallback<String> {

    final TicketHistoryRequest request;

    HistoryResponseCallback(TicketHistoryRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(String res) {
        if (res != null) {
            TicketHistoryBean bean = JsonUtil.fromJson(res, TicketHistoryBean.class);
            if (bean == null) {
                request.historyCallback.onHistoryFailed("Invalid response");
                // Returning here keeps the status checks below from reading a null bean.
                return;
            }
            if (bean.getResult().getStatus() == 1)
                request.historyCallback.onHistoryLoaded(bean.getOpen_tickets(), bean.getBuy_tickets());
            else {
                request.historyCallback.onHistoryFailed(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures pass their message on unchanged.
        request.historyCallback.onHistoryFailed(msg);
    }
}
