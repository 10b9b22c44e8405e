/*
 * Runs after the user confirms an order. It checks the fetched coin balance against the card's
 * price, then either places the order or shows the insufficient-balance dialog.
 */
package com.ixvoro.cash.reward;

import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.LogUtil2;

class ObtainCoinCallback implements RewardDataManager.TaskCallback {

    final RewardDetailActivity activity;
    final int coin;
    final int cardId ;

    ObtainCoinCallback(RewardDetailActivity activity, int coin, int cardId) {
        this.activity = activity;
        this.coin = coin;
        this.cardId = cardId;
    }

    @Override
    public void onProgress(int total, int current, int gflag, int tskstatus) {
        // For example, with coin 500 a total of 500 places the order. A total of 300 re-enables
        // the button and opens the balance dialog instead.
        if (total >= coin) {
            activity.requestOrder(cardId);
        } else {
            activity.hideLoading();
            activity.orderButton.setEnabled(true);
            activity.showProgress();
        }
    }

    @Override
    public void onError() {
        activity.hideLoading();
        activity.orderButton.setEnabled(true);
        LogUtil2.showToast(activity, "obtain coin fail!");
    }
}
