/*
 * Countdown started by AwardActivity.showAward. Each tick writes the remaining time into the hour,
 * minute and second views, and finishing swaps the countdown for the claim prompt.
 */
package com.ixvoro.cash.christmas;

import android.os.CountDownTimer;
import android.view.View;

import com.ixvoro.cash.util.DateUtils;

class AwardCountDownTimer extends CountDownTimer {
    final AwardActivity activity;

    AwardCountDownTimer(AwardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The same remaining milliseconds feed all three formatters, and DateUtils decides how the
        // value is split.
        activity.hourView.setText(DateUtils.formatHours(millisUntilFinished));
        activity.minuteView.setText(DateUtils.formatMinutes(millisUntilFinished));
        activity.secondView.setText(DateUtils.formatSeconds(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.leftTimeLayout.setVisibility(View.GONE);
        activity.openTheBoxView.setVisibility(View.VISIBLE);
    }

}
