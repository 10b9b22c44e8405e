/*
 * Runnable used by a ScrollerTask when the wheel should settle one item further on: it scrolls to
 * the initial y minus scrollOffset plus one item height, then selects the following item and fires
 * the selection callback.
 */
package com.ixvoro.cash.reward.popview;

class ScrollToNextItem implements Runnable {
    final int scrollOffset;
    final int itemIndex;
    final ScrollerTask scroller;

    ScrollToNextItem(ScrollerTask scroller, int scrollOffset, int itemIndex) {
        this.scroller = scroller;
        this.scrollOffset = scrollOffset;
        this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
        scroller.wheelView.smoothScrollTo(0, scroller.wheelView.mInitialY - scrollOffset +
                scroller.wheelView.mItemHeight);
        // The extra 1 matches the extra item height in the scroll target, so itemIndex 2 with
        // mOffset 1 selects index 4.
        scroller.wheelView.mSelectedIndex = itemIndex + scroller.wheelView.mOffset + 1;
        scroller.wheelView.onSeletedCallBack();
    }
}
