/*
 * Counts down on the ticket details screen. On each tick it writes the remaining time, formatted
 * by DateUtils.formatDuration, into the activity's countdown text, and it sets that text to
 * 00:00:00 on finish.
 */
package com.ixvoro.cash.ticket;

import android.os.CountDownTimer;

import com.ixvoro.cash.util.DateUtils;

class TicketCountDownTimer extends CountDownTimer {
    final TicketDetailsActivity activity;

    TicketCountDownTimer(TicketDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        this.activity.countdownText.setText(DateUtils.formatDuration(millisUntilFinished));
    }

    public void onFinish() {
        this.activity.countdownText.setText("00:00:00");
    }
}
