/*
 * Email button for the terms tip. It closes the dialog, then opens a feedback email prefilled by
 * sendFeedbackEmail.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class FeedbackClickListener implements android.view.View.OnClickListener {
    final GuideTipDialog dialog;

    FeedbackClickListener(GuideTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.sendFeedbackEmail();
    }
}
