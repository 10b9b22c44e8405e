/*
 * Callback passed to AccountUtil.finishAutoSpin; it keeps a reference to the DelayedActionListener
 * that created it.
 */
package com.ixvoro.cash.lottery.widget;

import com.ixvoro.cash.main.module.event.MainEventCallback;

class AdStateListener
    implements MainEventCallback
{
    final DelayedActionListener parent;

    AdStateListener(DelayedActionListener delayedActionListener)
    {
        parent = delayedActionListener;
    }
}
