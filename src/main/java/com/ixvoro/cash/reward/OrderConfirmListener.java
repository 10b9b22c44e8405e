/*
 * Runs when the user confirms in the order dialog: it locks the order button, starts the balance
 * check, and remembers the entered email for next time.
 */
package com.ixvoro.cash.reward;

import com.ixvoro.cash.reward.exchange.OrderCoinDialog;
import com.ixvoro.cash.reward.exchange.RewardDetailPrefs;

class OrderConfirmListener implements OrderCoinDialog.ConvertConfirmListener {

    final RewardDetailActivity activity;
    final String email ;

    OrderConfirmListener(RewardDetailActivity activity,String email){
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onConfirm() {
        // Loading is shown and the button disabled before the async balance check, so a second tap
        // can't start a parallel order.
        activity.showLoading();
        activity.orderButton.setEnabled(false);
        activity.obtainCoin(activity.cardId,activity.coin);
        RewardDetailPrefs.setDetailEmail(activity,email);
    }
}
