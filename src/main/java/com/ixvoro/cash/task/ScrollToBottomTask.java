/*
 * Scrolls DailySignActivity's scroll view to the bottom. It is posted after an ad view is added.
 */
package com.ixvoro.cash.task;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final DailySignActivity activity;

    ScrollToBottomTask(DailySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
