package com.ixvoro.cash.ad.luck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Receives "close_try_luck" (a tap outside the ad): the shown ad slides out (exit), and its end
 * removes the ad and finishes the page. With no ad shown the page just finishes.
 */
class CloseReceiver extends BroadcastReceiver {
    final TryLuckActivity activity;

    CloseReceiver(TryLuckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        View adView = null;
        if (activity.container != null) {
            for (int i = 0; i < activity.container.getChildCount(); i++) {
                if (activity.container.getChildAt(i) instanceof LinearLayout) {
                    adView = activity.container.getChildAt(i);
                    break;
                }
            }
        }
        if (adView != null) {
            AdAnimator adAnimator = new AdAnimator(1, activity.container, adView);
            adAnimator.setCallback(activity);
            adAnimator.play();
        } else {
            activity.finish();
        }
    }
}
