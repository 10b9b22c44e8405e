package com.ixvoro.cash.task.widget;

import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.popup.PopupCallbacks;

/**
 * Shows the lucky wheel popup for tasks.get(1), the entry the lucky wheel button opens. Taking it
 * up opens the wheel, which then spins once by itself; skipping or closing ends the prompts.
 */
class LuckyWheelPromptRunnable implements Runnable, PopupCallbacks.Listener {
    final TaskFragment fragment;

    LuckyWheelPromptRunnable(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {
        AccountUtil.showTaskPopup(fragment.tasks.get(1), this);
    }

    @Override
    public void onDailyOfferClaimed() {
        AccountUtil.setAutoSpin(fragment.getActivity(), true);
        fragment.onItemClick(fragment.tasks.get(1));
    }

    @Override
    public void onPromptSkipped() {
    }

    @Override
    public void onPromptClosed() {
    }
}
