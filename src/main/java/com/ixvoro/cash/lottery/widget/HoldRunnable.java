/*
 * Runs on the main thread after the hold timer expires, and forwards to the task's callback when
 * one was set.
 */
package com.ixvoro.cash.lottery.widget;

class HoldRunnable
    implements Runnable
{
    final LotteryActivity.HoldTimerTask holdTask;

    HoldRunnable(LotteryActivity.HoldTimerTask holdtimertask)
    {
        holdTask = holdtimertask;
    }

    @Override
    public void run()
    {
        if (holdTask.callback != null)
        {
            holdTask.callback.onComplete();
        }
    }
}
