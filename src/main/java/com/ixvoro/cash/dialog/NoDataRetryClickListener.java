/*
 * Retry handler for the no-data tip. It closes the dialog, then calls onRetry if a
 * GuideTipCallback was set; without one, the click only closes it.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class NoDataRetryClickListener implements android.view.View.OnClickListener {
    final GuideTipDialog dialog;

    NoDataRetryClickListener(GuideTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onRetry();
        }
    }
}
