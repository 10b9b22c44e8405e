/*
 * Delivers the reward request's outcome to RewardModel's static rewardListener. A response body
 * goes through RewardBean.buildRewardBeans to onRewards, and a failure passes its message to
 * onRewardError.
 */
package com.ixvoro.cash.reward.model;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.LogUtil2;

class RewardResponseHandler extends AdRequester.ResponseCallback<String> {

    final RewardListCallback owner;

    RewardResponseHandler(RewardListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil2.log("wss", "reward_response = " + response);
        // A null body triggers no callback at all, unlike the balance handler. A malformed body
        // still reaches onRewards, as an empty or partial list.
        if (response != null && RewardModel.rewardListener != null) {
            RewardModel.rewardListener.onRewards(RewardBean.buildRewardBeans(response));
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (RewardModel.rewardListener != null) {
            RewardModel.rewardListener.onRewardError(errorMsg);
        }
    }
}
