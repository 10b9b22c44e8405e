/*
 * Lowers the purchase dialog's count by one, reading an empty field as 1 and never going below 1.
 * Writing the new text fires PurchaseTextWatcher, which refreshes the cost and balance labels.
 */
package com.ixvoro.cash.ticket.widget;

import android.text.TextUtils;
import android.view.View;

class MinusClickListener implements View.OnClickListener {

    final PurchaseDialog dialog;

    MinusClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int count1;
        if (TextUtils.isEmpty(dialog.countInput.getText().toString())) {
            count1 = 1;
        } else {
            // Integer.valueOf throws NumberFormatException for text that is not a number.
            count1 = Integer.valueOf(dialog.countInput.getText().toString());
        }
        if (dialog.balance < count1) {
        }
        // For example, "1" stays 1, while "3" becomes "2".
        if (count1 <= 1) {
            if (dialog.balance < 1) {
            }
        } else {
            count1--;
            dialog.countInput.setText(String.valueOf(count1));
        }
    }
}
