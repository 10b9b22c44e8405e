/*
 * Runs once the win overlay's hold period ends. If this account is flagged for auto-spin, it
 * finishes the auto-spin and then clears the flag, so the step happens once per flag.
 */
package com.ixvoro.cash.lottery.widget;

import com.ixvoro.cash.main.account.AccountUtil;

class DelayedActionListener
    implements LotteryActivity.DelayCallback
{
    final PlateRotateListener rotateListener;

    DelayedActionListener(PlateRotateListener plateRotateListener)
    {
        rotateListener = plateRotateListener;
    }

    @Override
    public void onComplete()
    {
        if (AccountUtil.shouldAutoSpin(rotateListener.activity))
        {
            AccountUtil.finishAutoSpin(rotateListener.activity, new AdStateListener(this));
            AccountUtil.setAutoSpin(rotateListener.activity, false);
        }
    }
}
