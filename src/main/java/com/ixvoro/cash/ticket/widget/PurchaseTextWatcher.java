/*
 * Keeps the purchase count within what the balance can pay for and within maxCount, rewriting
 * countInput when the value falls outside. Every setText made here re-enters onTextChanged with
 * the new value, so the corrected value goes through the checks again and, once accepted, updates
 * the amount labels.
 */
package com.ixvoro.cash.ticket.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.ToastUtils;

class PurchaseTextWatcher implements TextWatcher {

    final PurchaseDialog dialog;

    PurchaseTextWatcher(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is ignored, so the labels keep their last values.
        if (!TextUtils.isEmpty(s.toString())) {
            int inputNumber = Integer.valueOf(s.toString());
            // With price 100 and balance 500, an input of 5 passes, while 6 fails and falls
            // through to the reset below.
            if (inputNumber * dialog.price <= dialog.balance) {
                if (inputNumber > dialog.maxCount) {
                    // An affordable input of 25 becomes "20", which re-enters and is accepted.
                    dialog.countInput.setText(String.valueOf(dialog.maxCount));
                    ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.purchase_count_more));
                    return;
                }
                // Reached for 0, which is rewritten to "1" only if at least one ticket is
                // affordable.
                if (inputNumber < 1) {
                    int count2 = dialog.balance / dialog.price;
                    if (count2 > 0)
                        dialog.countInput.setText(String.valueOf(1));
                    return;
                }
                // Moves the cursor to the end of the text after each accepted edit.
                dialog.countInput.setSelection(dialog.countInput.getText().toString().length());
                dialog.updateAmountText(dialog.context, inputNumber);
                return;
            }
            try {
                // Resets to the largest affordable count: balance 350 and price 100 give 3. When
                // the balance is below the price this writes "0", which re-enters, reaches the
                // below-one branch and stays 0. Exceptions in this block are printed, not
                // rethrown.
                int count2 = dialog.balance / dialog.price;
                dialog.countInput.setText(String.valueOf(count2));
                ToastUtils.showToast(dialog.context, dialog.context.getString(R.string.coins_is_insufficient));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
