/*
 * Cycles a colour swatch through the head view's colour list, sharing the index stored on that
 * view. Each run advances the index, paints that colour and reposts itself after 250 ms. After
 * wrapping past the last colour it waits 1500 ms instead. An empty list sets the index to -1 and
 * stops the cycle.
 */
package com.ixvoro.cash.wall.widget;

import android.graphics.Color;

class ColorCycleRunnable implements Runnable {
    final WallHeadView headView;
    private boolean pausing;

    ColorCycleRunnable(WallHeadView headView) {
        this.headView = headView;
    }

    /**
     * Pause handling: with 3 colours and index 2, the index becomes 3, which is at least the
     * length, so pausing is set and the index wraps to 0. The next call only clears pausing
     * without advancing, so colour 0 is painted after the pause.
     */
    private void advanceIndex() {
        int len = headView.colors.length;
        if (len == 0) {
            headView.colorIndex = -1;
        } else if (!pausing) {
            ++headView.colorIndex;
            if (headView.colorIndex >= len) {
                pausing = true;
                headView.colorIndex = headView.colorIndex % len;
            }
        } else {
            pausing = false;
        }
    }

    @Override
    public void run() {
        advanceIndex();
        // A paused run skips painting, so the previous colour stays on screen during the 1500 ms
        // delay.
        if (pausing) {
            headView.postDelayed(this, 1500);
        } else {
            if (headView.colorIndex == -1) {
                return;
            }
            headView.colorView.setBackgroundColor(Color.parseColor(headView.colors[headView.colorIndex]));
            headView.postDelayed(this, 250);
        }

    }
}
