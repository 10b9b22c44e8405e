/*
 * Runs on the background thread posted by requestDetails and asks AnnouncementApi to gather
 * request parameters; the resulting list goes to the request's detailsListener.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.util.AnnouncementApi;

class DetailsRunnable implements Runnable {

    final TicketDetailsRequest request;

    DetailsRunnable(TicketDetailsRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(request.context, request.detailsListener);
    }
}
