package com.ixvoro.cash.task.widget;

import com.ixvoro.cash.main.popup.PopupCallbacks;

/**
 * Handles the friend popup: taking it up opens the friend task (tasks.get(2)); skipping or
 * closing leads on to the lucky wheel prompt.
 */
class FriendPopupListener implements PopupCallbacks.Listener {
    final FriendPromptRunnable runnable;

    FriendPopupListener(FriendPromptRunnable friendPromptRunnable) {
        this.runnable = friendPromptRunnable;
    }

    @Override
    public void onDailyOfferClaimed() {
        runnable.fragment.onItemClick(runnable.fragment.tasks.get(2));
    }

    @Override
    public void onPromptSkipped() {
        runnable.fragment.showLuckyWheelPrompt();
    }

    @Override
    public void onPromptClosed() {
        runnable.fragment.showLuckyWheelPrompt();
    }
}
