/*
 * On any message, shows the first ticket guide if GuideTicketUtils reports it due, then clears
 * that flag so the guide does not appear again until the flag is set.
 */
package com.ixvoro.cash.ticket;

import android.os.Handler;
import android.os.Message;

import com.ixvoro.cash.ticket.guide.GuideTicketUtils;

class TicketDetailsHandler extends Handler {
    final TicketDetailsActivity activity;

    TicketDetailsHandler(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (GuideTicketUtils.isTicketGuideDue(this.activity)) {
            this.activity.showFirstGuide();
            GuideTicketUtils.setTicketGuideDue(this.activity, false);
        }
    }
}
