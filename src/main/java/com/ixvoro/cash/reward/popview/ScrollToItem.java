/*
 * Runnable used by a ScrollerTask: it scrolls the wheel to its initial y minus scrollOffset,
 * records the selection and then fires the wheel's selection callback.
 */
package com.ixvoro.cash.reward.popview;

class ScrollToItem implements Runnable {
    final int scrollOffset;
    final int itemIndex;
    final ScrollerTask scroller;

    ScrollToItem(ScrollerTask scroller, int scrollOffset, int itemIndex) {
        this.scroller = scroller;
        this.scrollOffset = scrollOffset;
        this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
        scroller.wheelView.smoothScrollTo(0, scroller.wheelView.mInitialY - scrollOffset);
        // The stored selection is shifted by the wheel's mOffset, so item 2 with an offset of 1
        // selects index 3.
        scroller.wheelView.mSelectedIndex = itemIndex + scroller.wheelView.mOffset;
        scroller.wheelView.onSeletedCallBack();
    }
}
