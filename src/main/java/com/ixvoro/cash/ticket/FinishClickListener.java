/*
 * Finishes the ticket details activity it holds when the view it is attached to is clicked.
 */
package com.ixvoro.cash.ticket;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TicketDetailsActivity activity;

    FinishClickListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
