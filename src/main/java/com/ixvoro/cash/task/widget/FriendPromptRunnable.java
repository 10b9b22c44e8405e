/*
 * TaskFragment.showFriendPrompt posts this after a 500 ms delay, and it shows the popup for the
 * third primary task. The fragment's tasks list must hold at least three entries by then, or
 * get(2) throws.
 */
package com.ixvoro.cash.task.widget;

import com.ixvoro.cash.main.account.AccountUtil;

class FriendPromptRunnable implements Runnable {
    final TaskFragment fragment;

    FriendPromptRunnable(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {

        AccountUtil.showTaskPopup(fragment.tasks.get(2), new FriendPopupListener(this));
    }
}
