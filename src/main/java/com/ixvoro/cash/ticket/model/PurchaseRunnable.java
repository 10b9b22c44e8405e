/*
 * Background task posted by TicketDetailsRequest.purchase. It forwards the chosen numbers and
 * count to AnnouncementApi.purchaseTicket together with the request's purchaseListener, which
 * receives the parameter list.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.util.AnnouncementApi;

import java.util.List;

class PurchaseRunnable implements Runnable {

    final TicketDetailsRequest request;

    /**
     * The white numbers chosen by the user, held as a raw List.
     */
    final List ids;

    /**
     * Holds the red number that purchase() passes in, under the name index.
     */
    final int index;

    /**
     * How many tickets to buy.
     */
    final int count;

    PurchaseRunnable(TicketDetailsRequest request, List ids, int index, int count) {
        this.request = request;
        this.ids = ids;
        this.index = index;
        this.count = count;
    }

    @Override
    public void run() {
        AnnouncementApi.purchaseTicket(request.context, ids, index, count, request.purchaseListener);
    }
}
