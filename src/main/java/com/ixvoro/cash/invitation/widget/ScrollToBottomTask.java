/*
 * Posted to the scroll view so the scroll runs later on the UI thread, after the ad container has
 * been added, and brings the bottom into view.
 */
package com.ixvoro.cash.invitation.widget;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final InvitationActivity activity;

    ScrollToBottomTask(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
