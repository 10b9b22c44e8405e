/*
 * Click handler for the negative button of ShareCoinDialog; it only closes the dialog.
 */
package com.ixvoro.cash.lottery.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final ShareCoinDialog dialog;

    CancelClickListener(ShareCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
