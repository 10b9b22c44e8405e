/*
 * Handles the buy button. An empty count shows a toast; otherwise it passes the white numbers, the
 * first red number and the count to the dialog's OnPurchaseListener.
 */
package com.ixvoro.cash.ticket.widget;

import android.text.TextUtils;
import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.ToastUtils;

class PurchaseClickListener implements View.OnClickListener {

    final PurchaseDialog dialog;

    PurchaseClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(dialog.countInput.getText().toString())) {
            ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.not_least_one));
            return;
        }
        int count = Integer.valueOf(dialog.countInput.getText().toString());
        // Integer division here only checks that one ticket is affordable: balance 250 and price
        // 100 give 2 and the purchase goes ahead, while balance 50 gives 0 and the
        // insufficient-coins toast shows. PurchaseTextWatcher keeps the count itself in range.
        if (dialog.balance / dialog.price > 0) {
            // If no listener has been set, the click does nothing.
            if (dialog.purchaseListener != null) {
                dialog.purchaseListener.onPurchase(dialog.whiteNumbers, dialog.redNumbers.get(0), count);
            }
        } else
            ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.coins_is_insufficient));
    }
}
