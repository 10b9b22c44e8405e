/*
 * Counts down to the end of the event. While the bean's show_box flag is 1, ticks in the last
 * three days show the gift icon, and finishing marks the day as reached.
 */
package com.ixvoro.cash.main.widget;

import android.os.CountDownTimer;

import com.ixvoro.cash.bean.ChristmasBean;

class ChristmasCountDown extends CountDownTimer {

    final MainActivity activity;

    final ChristmasBean bean;

    ChristmasCountDown(MainActivity activity, long millisInFuture, long countDownInterval, ChristmasBean bean) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (bean.getShow_box() == 1) {
            if (millisUntilFinished <= 259200000L) { // within the last three days
                // Called again on every tick inside that window, not just once.
                activity.showGiftIcon();
            }
        }
    }

    @Override
    public void onFinish() { //活动结束
        activity.christmasDayReached = true;
    }
}
