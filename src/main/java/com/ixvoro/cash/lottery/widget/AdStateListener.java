package com.ixvoro.cash.lottery.widget;

import com.ixvoro.cash.main.account.AccountEvents;

/**
 * The callback given to finishAutoSpin. It keeps only its parent.
 */
class AdStateListener
    implements AccountEvents.MainEventCallback
{
    final DelayedActionListener parent;

    AdStateListener(DelayedActionListener delayedActionListener)
    {
        parent = delayedActionListener;
    }
}
