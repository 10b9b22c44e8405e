package com.ixvoro.cash.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the delayed message from PowerDialogActivity. It shows the overlay, drops any other
 * queued messages so this runs once, and finishes the activity.
 */
class PowerDialogHandler extends Handler {
    final PowerDialogActivity activity;

    PowerDialogHandler(PowerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PopupWindowHelper.show(activity);
        this.removeCallbacksAndMessages(null);
        activity.finish();
    }
}
