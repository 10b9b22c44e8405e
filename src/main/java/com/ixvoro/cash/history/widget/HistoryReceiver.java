package com.ixvoro.cash.history.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Switches the open history screen to the offers page on "go_to_history_offer" and to the rewards
 * page on "go_to_history_reward".
 */
class HistoryReceiver extends BroadcastReceiver {
    final HistoryActivity activity;

    HistoryReceiver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || activity.pager == null) {
            return;
        }
        if ("go_to_history_offer".equals(intent.getAction())) {
            activity.pager.setCurrentItem(1);
        } else if ("go_to_history_reward".equals(intent.getAction())) {
            activity.pager.setCurrentItem(0);
        }
    }
}
