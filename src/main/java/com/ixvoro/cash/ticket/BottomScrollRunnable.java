/*
 * Runs on the details activity's guide handler: it scrolls the scroll view fully, then shows the
 * second guide step.
 */
package com.ixvoro.cash.ticket;

class BottomScrollRunnable implements Runnable {
    final ScrollDoneCallback callbackOwner;

    BottomScrollRunnable(ScrollDoneCallback scrollDoneCallback) {
        this.callbackOwner = scrollDoneCallback;
    }

    public void run() {
        this.callbackOwner.activity.scrollView.fullScroll(130);
        this.callbackOwner.activity.showSecondGuide();
    }
}
