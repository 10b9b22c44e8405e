/*
 * Check button handler. It reports event 1808 and closes the dialog without uploading, leaving the
 * host activity open.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class OrderIdNegativeListener implements android.view.View.OnClickListener {
    final OrderIdConfirmDialog dialog;

    OrderIdNegativeListener(OrderIdConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GiftBoxReporter.reportEvent1808(dialog.activity);
        dialog.dismiss();

    }
}
