/*
 * Confirm listener for GuideTicketPopup3 that holds the details activity; confirming takes no
 * action here.
 */
package com.ixvoro.cash.ticket;

import com.ixvoro.cash.ticket.guide.GuideTicketPopup3;

class EmptyScrollCallback implements GuideTicketPopup3.ConfirmListener {
    final TicketDetailsActivity activity;

    EmptyScrollCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }
}
