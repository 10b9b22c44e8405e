/*
 * Raises the dialog's count by one, reading an empty field as 1 so that it becomes 2. The limits
 * of maxCount and the balance are left to PurchaseTextWatcher, which the setText call triggers.
 */
package com.ixvoro.cash.ticket.widget;

import android.text.TextUtils;
import android.view.View;

class PlusClickListener implements View.OnClickListener {

    final PurchaseDialog dialog;

    PlusClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This starting value is overwritten by both branches below.
        int count1 = 1;
        int count2;
        if (TextUtils.isEmpty(dialog.countInput.getText().toString())) {
            count1 = 1;
        } else {
            count1 = Integer.valueOf(dialog.countInput.getText().toString());
        }

        count2 = count1 + 1;

        dialog.countInput.setText(String.valueOf(count2));
    }
}
