/*
 * Finishes the ticket history activity it holds on any click; the clicked view itself is ignored.
 */
package com.ixvoro.cash.ticket;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final TicketHistoryActivity activity;

    HistoryBackClickListener(TicketHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
