/*
 * Handles the daily offer popup that TaskFragment opens. A claim turns the daily offer off and
 * broadcasts "diaplay_balance". Skipping or closing the popup moves on to the friend prompt.
 */
package com.ixvoro.cash.task.widget;

import android.content.Intent;

import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.popup.PopupCallbacks;

class DailyPopupListener implements PopupCallbacks.Listener {
    final TaskFragment fragment;

    DailyPopupListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void onDailyOfferClaimed() {

        AccountUtil.setDailyOfferEnabled(fragment.getActivity(), false);

        fragment.getActivity().sendBroadcast(
                new Intent("diaplay_balance"));
    }

    @Override
    public void onPromptSkipped() {

        // Skip and close take the same path.
        fragment.showFriendPrompt();
    }

    @Override
    public void onPromptClosed() {

        fragment.showFriendPrompt();
    }
}
