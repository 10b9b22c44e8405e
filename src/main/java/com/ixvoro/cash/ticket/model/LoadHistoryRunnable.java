/*
 * Background task posted by loadHistory. It passes the TicketHistoryRequest itself to
 * collectParams, so the request's own onListReady receives the parameters.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadHistoryRunnable implements Runnable {

    final TicketHistoryRequest request;

    LoadHistoryRunnable(TicketHistoryRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(request.context, request);
    }
}
