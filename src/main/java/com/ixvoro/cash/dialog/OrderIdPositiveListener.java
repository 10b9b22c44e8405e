/*
 * Commit button handler. It reports event 1807 and submits the order id with the task's id, so
 * setTask must have been called first. It does not dismiss the dialog itself; showErrorCode and
 * showMessage do.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class OrderIdPositiveListener implements android.view.View.OnClickListener {
    final OrderIdConfirmDialog dialog;

    OrderIdPositiveListener(OrderIdConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GiftBoxReporter.reportEvent1807(dialog.activity);
        dialog.presenter.submitOrder(dialog.activity, dialog.orderId, dialog.task.getTask_id());
    }
}
