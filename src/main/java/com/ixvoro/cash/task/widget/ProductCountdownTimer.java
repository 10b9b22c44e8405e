/*
 * Counts down on the activity's timeText. When time runs out, it hides the text and starts the
 * task through the presenter with the task's business id.
 */
package com.ixvoro.cash.task.widget;

import android.os.CountDownTimer;
import android.view.View;

class ProductCountdownTimer extends CountDownTimer {
    final ProductCountdownHandler handler;

    ProductCountdownTimer(ProductCountdownHandler productCountdownHandler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = productCountdownHandler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division shows whole seconds left; for example, 9990 ms shows "9".
        handler.activity.timeText.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        handler.activity.timeText.setVisibility(View.GONE);
        handler.activity.presenter.startTask(handler.activity, handler.activity.task.getBusiness_id());
    }
}
