/*
 * Takes the reward fetch started by syncRewards and keeps the old tag for the comparison. On
 * success the comparison moves to an async executor through RewardsCompareTask. On failure it
 * answers at once with no new data and a null list, the same result syncRewards gives without
 * network.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.model.RewardModel;

import java.util.List;

class RewardsSyncHandler implements RewardModel.RewardListener {
    final RewardDataManager manager;
    final RewardDataManager.RewardsCallback callback;
    final String tag;

    RewardsSyncHandler(RewardDataManager manager, RewardDataManager.RewardsCallback callback, String tag) {
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onRewardError(String error) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    @Override
    public void onRewards(List<RewardBean> rewards) {
        AppExecutors.postAsync(new RewardsCompareTask(this, rewards));
    }
}
