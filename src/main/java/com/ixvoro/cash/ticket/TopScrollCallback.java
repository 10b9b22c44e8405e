/*
 * When the next button on the second guide popup is pressed, posts a TopScrollRunnable to the
 * activity's guide handler with a 500 ms delay.
 */
package com.ixvoro.cash.ticket;

import com.ixvoro.cash.ticket.guide.GuideTicketPopup2;

class TopScrollCallback implements GuideTicketPopup2.NextListener {
    final TicketDetailsActivity activity;

    TopScrollCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext() {
        this.activity.guideHandler.postDelayed(new TopScrollRunnable(this), 500);
    }
}
