/*
 * Finishes the purchase result activity on any click; that activity installs it as its toolbar
 * navigation listener.
 */
package com.ixvoro.cash.ticket;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
    final TicketPurchaseResultActivity activity;

    ResultBackClickListener(TicketPurchaseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
