/*
 * Runs on the details activity's guide handler: it scrolls the scroll view fully, then shows the
 * third guide step.
 */
package com.ixvoro.cash.ticket;

class TopScrollRunnable implements Runnable {
    final TopScrollCallback callbackOwner;

    TopScrollRunnable(TopScrollCallback topScrollCallback) {
        this.callbackOwner = topScrollCallback;
    }

    public void run() {
        this.callbackOwner.activity.scrollView.fullScroll(33);
        this.callbackOwner.activity.showThirdGuide();
    }
}
