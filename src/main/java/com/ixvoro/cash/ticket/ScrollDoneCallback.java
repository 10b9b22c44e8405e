/*
 * When the next button on the first guide popup is pressed, posts a BottomScrollRunnable to the
 * activity's guide handler with a 500 ms delay.
 */
package com.ixvoro.cash.ticket;

import com.ixvoro.cash.ticket.guide.GuideTicketPopup1;

class ScrollDoneCallback implements GuideTicketPopup1.NextListener {
    final TicketDetailsActivity activity;

    ScrollDoneCallback(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext() {
        this.activity.guideHandler.postDelayed(new BottomScrollRunnable(this), 500);
    }
}
