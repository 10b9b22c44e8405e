/*
 * Counts down to the next free spin, showing the remaining time as HH:MM:SS on each tick. At zero
 * it reloads the prize list, unless the wheel is spinning.
 */
package com.ixvoro.cash.lottery.widget;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer
{
    final LotteryActivity activity;

    CooldownTimer(LotteryActivity lotteryactivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = lotteryactivity;
    }

    @Override
    public void onFinish()
    {
        activity.countdownText.setText(LotteryActivity.formatTime(0L));
        // A reload skipped here mid-spin is picked up by PlateRotateListener, which checks for
        // 00:00:00 when the rotation ends.
        if (!activity.plateView.isRunning())
        {
            activity.presenter.loadPrizes(activity);
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        activity.countdownText.setText(LotteryActivity.formatTime(millisUntilFinished));
    }
}
