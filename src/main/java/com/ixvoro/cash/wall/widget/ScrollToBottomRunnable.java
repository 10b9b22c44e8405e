/*
 * Scrolls the fragment's scroll view to its bottom. It is posted to the view's queue so it runs
 * after newly added content has been laid out.
 */
package com.ixvoro.cash.wall.widget;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final ReconnectFragment fragment;

    ScrollToBottomRunnable(ReconnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
