package com.ixvoro.cash.christmas.widget;

import android.os.CountDownTimer;

import com.ixvoro.cash.util.DateUtils;

/**
 * Shows the days, hours, minutes and seconds left to Christmas, once a second; at the end the gift
 * box screen opens.
 */
class ChristmasBeforeCountDown extends CountDownTimer {
    final ChristmasBeforeActivity activity;

    ChristmasBeforeCountDown(ChristmasBeforeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long day = 24L * 60 * 60 * 1000;
        activity.dayView.setText(String.valueOf(millisUntilFinished / day));
        activity.hourView.setText(DateUtils.formatHours(millisUntilFinished % day));
        activity.minuteView.setText(DateUtils.formatMinutes(millisUntilFinished));
        activity.secondView.setText(DateUtils.formatSeconds(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.openGiftBox();
    }
}
