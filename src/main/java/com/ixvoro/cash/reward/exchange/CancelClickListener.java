/*
 * Handles cancel in the convert dialog: dismisses the OrderCoinDialog, then reports a fixed event
 * code through GiftBoxReporter with the dialog's activity.
 */
package com.ixvoro.cash.reward.exchange;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class CancelClickListener implements View.OnClickListener {
    final OrderCoinDialog dialog;

    CancelClickListener(OrderCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        GiftBoxReporter.reportEventWithCode(this.dialog.activity, "1541");
    }
}
