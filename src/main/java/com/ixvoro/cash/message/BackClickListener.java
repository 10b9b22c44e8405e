package com.ixvoro.cash.message;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

/**
 * Toolbar back handler; it always finishes the activity, whatever is reported.
 */
class BackClickListener implements View.OnClickListener {

    final MessageActivity activity;

    BackClickListener(MessageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Only report leaving when the user did not interact with any message.
        if (!activity.clicked) {

            GiftBoxReporter.reportEventWithCode(activity, "3008");
        }

        activity.finish();
    }
}
