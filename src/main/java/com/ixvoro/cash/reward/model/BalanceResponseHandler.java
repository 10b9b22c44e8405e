/*
 * Turns the balance request's outcome into a single call on RewardModel's static balanceListener.
 * The listener gets onBalance with the balance, total and frozen amounts when the parsed result
 * reports REQUEST_SUCCESS, and onBalanceError otherwise. Every path checks the listener for null
 * first, so a response that arrives with no listener is dropped.
 */
package com.ixvoro.cash.reward.model;

import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.UserBalance;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;

class BalanceResponseHandler extends AdRequester.ResponseCallback<String> {

    final BalanceCallback owner;

    BalanceResponseHandler(BalanceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            LogUtil2.log("wss", "RewardModel_Banlance_response = " + response);
            UserBalance userBalance = JsonUtil.fromJson(response, UserBalance.class);
            // A missing result object and any status other than REQUEST_SUCCESS are both treated
            // as errors, so a successful response must carry both.
            if (userBalance.getResult() == null || userBalance.getResult().getStatus() != JsonStatusType.REQUEST_SUCCESS) {
                if (RewardModel.balanceListener != null) {
                    RewardModel.balanceListener.onBalanceError();
                }
                return;
            }
            if (RewardModel.balanceListener != null) {
                RewardModel.balanceListener.onBalance(userBalance.getBalance(), userBalance.getTotal_balance(), userBalance.getFrozen_balance());
            }
        } else {
            if (RewardModel.balanceListener != null) {
                RewardModel.balanceListener.onBalanceError();
            }
        }
    }

    /**
     * The error text is discarded, because BalanceListener.onBalanceError takes no argument.
     */
    @Override
    public void onFailure(String errorMsg) {
        if (RewardModel.balanceListener != null) {
            RewardModel.balanceListener.onBalanceError();
        }
    }
}
