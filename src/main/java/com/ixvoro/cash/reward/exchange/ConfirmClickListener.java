/*
 * Confirms a conversion from the OrderCoinDialog: dismisses it, calls the ConvertConfirmListener,
 * then reports a fixed event code with the dialog's activity.
 */
package com.ixvoro.cash.reward.exchange;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class ConfirmClickListener implements View.OnClickListener {
    final OrderCoinDialog dialog;
    final OrderCoinDialog.ConvertConfirmListener listener;

    ConfirmClickListener(OrderCoinDialog dialog, OrderCoinDialog.ConvertConfirmListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // There is no null check here, so the listener given to showConvertDialog must be
        // non-null.
        this.listener.onConfirm();
        GiftBoxReporter.reportEventWithCode(this.dialog.activity, "1540");
    }
}
