/*
 * Estimates list scroll speed as changes of the first visible item per second. The speed is
 * updated in onScroll and read through getScrollSpeed.
 */
package com.ixvoro.cash.util;

import android.widget.AbsListView;

public class ScrollSpeedListener implements AbsListView.OnScrollListener {

    private int lastFirstVisible = 0;
    private long lastTime = 0;

    private long currentTime;
    private long interval;
    private double scrollSpeed = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Only a change of the first visible item counts, so scrolling within one item leaves the
        // speed unchanged.
        if (lastFirstVisible != firstVisibleItem) {
            currentTime = System.currentTimeMillis();
            interval = currentTime - lastTime;
            // 1000 divided by the gap in milliseconds: a 250 ms gap gives 4.0. The first change
            // measures from lastTime 0, which gives a near-zero value. The division is in double,
            // so a zero gap gives Infinity instead of throwing.
            scrollSpeed = 1.0 / (double)interval * 1000.0;

            lastFirstVisible = firstVisibleItem;
            lastTime = currentTime;
        }
    }

    public double getScrollSpeed(){
        return  scrollSpeed;
    }
}
