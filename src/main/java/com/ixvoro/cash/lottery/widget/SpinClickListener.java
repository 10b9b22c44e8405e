/*
 * Handles taps on the pointer. Without a prize list it shows a no-network toast. With free_status
 * 1 it disables the pointer, stops the frame lights, starts the wheel, requests a result and
 * reports two analytics events. Any other status shows a toast that no spins are left.
 */
package com.ixvoro.cash.lottery.widget;

import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.LogUtil2;

class SpinClickListener
    implements View.OnClickListener
{
    final LotteryActivity activity;

    SpinClickListener(LotteryActivity lotteryactivity)
    {
        activity = lotteryactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.prizeList == null)
        {
            LogUtil2.showToast(activity, JsonStatusType.NO_NETWORK);
            return;
        }
        if (activity.prizeList.getFree_status() == 1)
        {
            activity.pointerView.setEnabled(false);
            activity.stopFrameAnimation();
            activity.startPlateSpin();
            activity.presenter.requestLottery(activity);
            GiftBoxReporter.reportEvent9002(activity);
            GiftBoxReporter.reportEventWithCode(activity, "1906");
            return;
        } else
        {
            LogUtil2.showToast(activity, activity.getString(R.string.no_left_time));
            return;
        }
    }
}
