/*
 * Advances the view's scroller to the current time, moves the view to the scroller's Y, and
 * reposts itself until the fling ends.
 */
package com.ixvoro.cash.common.widget;

/** Flings the {@link OverScrollView}. */
class OverScrollFlingRunnable implements Runnable {
    final OverScrollView overScrollView;
    OverScrollFlingRunnable(OverScrollView overScrollView) {
        this.overScrollView = overScrollView;
    }

    public void run() {
        // The scroller must be advanced first, or getCurrY would return the position from the
        // previous frame.
        overScrollView.scroller.computeScrollOffset();
        overScrollView.scrollTo(0, overScrollView.scroller.getCurrY());
        if (!overScrollView.scroller.isFinished()) {
            // Reposting runs the next step on a later pass of the UI loop, so one frame is drawn
            // per step.
            overScrollView.post(this);
        }
    }
}
