/*
 * Runnable that smooth-scrolls a WheelView vertically to itemIndex times its item height, so index
 * 3 with 40-pixel items scrolls to y 120.
 */
package com.ixvoro.cash.reward.popview;

class ScrollToIndex implements Runnable {
    final WheelView wheelView;
    final int itemIndex;

    ScrollToIndex(WheelView wheelView, int itemIndex) {
        this.wheelView = wheelView;
        this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
        wheelView.smoothScrollTo(0, itemIndex * wheelView.mItemHeight);
    }
}
