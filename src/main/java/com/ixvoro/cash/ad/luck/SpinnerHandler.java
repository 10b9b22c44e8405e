/*
 * Turns each what-0 message from SpinnerRunnable into one launchFlake call on the handler's looper
 * thread.
 */
package com.ixvoro.cash.ad.luck;

import android.os.Handler;
import android.os.Message;

class SpinnerHandler extends Handler {
    final LoadingSpinner owner;

    SpinnerHandler(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.launchFlake();
        }
    }
}
