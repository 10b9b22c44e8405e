/*
 * Starts the product countdown when a message with what 0 arrives. It shows timeText and stores a
 * new 10 000 ms timer, ticking every 1 000 ms, in the activity's countDownTimer. Other message
 * codes are ignored.
 */
package com.ixvoro.cash.task.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductCountdownHandler extends Handler {
    final AmazonTaskProductDetailActivity activity;

    ProductCountdownHandler(AmazonTaskProductDetailActivity amazonTaskProductDetailActivity) {
        this.activity = amazonTaskProductDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.timeText.setVisibility(View.VISIBLE);

                activity.countDownTimer = new ProductCountdownTimer(this, 10000, 1000);
                activity.countDownTimer.start();

                break;
        }
    }
}
