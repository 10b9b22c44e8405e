package com.ixvoro.cash.common.widget;

/**
 * Scrolls the {@link OverScrollView} back to the top padding of its content view.
 */
class OverScrollResetRunnable implements Runnable {
    final OverScrollView overScrollView;
    OverScrollResetRunnable(OverScrollView overScrollView) {
        this.overScrollView = overScrollView;
    }

    public void run() {
        // The resting position is the content view's top padding, not zero.
        overScrollView.scrollTo(0, overScrollView.contentView.getPaddingTop());
    }
}
