package com.ixvoro.cash.dialog;

import android.view.View;

/**
 * Retry button for the network-error tip. It closes the dialog, then calls onRetry if a
 * GuideTipCallback is set.
 */
class RetryClickListener implements android.view.View.OnClickListener {
    final GuideTipDialog dialog;

    RetryClickListener(GuideTipDialog dialog) {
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
