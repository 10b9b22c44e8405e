/*
 * Toolbar back-navigation handler that closes the lottery screen, but ignores taps while the wheel
 * is still spinning.
 */
package com.ixvoro.cash.lottery.widget;

import android.view.View;

class BackClickListener
        implements View.OnClickListener
{
    final LotteryActivity activity;

    BackClickListener(LotteryActivity lotteryactivity)
    {
        activity = lotteryactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (!activity.plateView.isRunning())
        {
            activity.finish();
        }
    }
}
