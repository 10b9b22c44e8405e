/*
 * Detects when the wheel stops scrolling and snaps it to a row. It compares the current scroll
 * offset with the one saved mNewCheck milliseconds earlier. While they differ, it saves the new
 * offset and reschedules itself. Once they match, it either selects the exact row or posts
 * ScrollToItem or ScrollToNextItem with the remainder and the row count.
 */
package com.ixvoro.cash.reward.popview;

class ScrollerTask implements Runnable {
    final WheelView wheelView;

    ScrollerTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        int scrollY = this.wheelView.getScrollY();
        if (this.wheelView.mInitialY - scrollY == 0) {
            int itemHeight = this.wheelView.mItemHeight;
            // Guards the divisions below against a zero height before any row has been measured.
            if (itemHeight == 0) {
                itemHeight = 1;
            }
            int remainder = this.wheelView.mInitialY % itemHeight;
            int divided = this.wheelView.mInitialY / itemHeight;
            if (remainder == 0) {
                this.wheelView.mSelectedIndex = this.wheelView.mOffset + divided;
                this.wheelView.onSeletedCallBack();
            } else if (remainder > this.wheelView.mItemHeight / 2) {
                this.wheelView.post(new ScrollToNextItem(this,
                        remainder, divided));
            } else {
                this.wheelView.post(new ScrollToItem(this,
                        remainder, divided));
            }
        } else {
            this.wheelView.mInitialY = this.wheelView.getScrollY();
            this.wheelView.postDelayed(this.wheelView.mScrollerTask, this.wheelView.mNewCheck);
        }
    }

}
