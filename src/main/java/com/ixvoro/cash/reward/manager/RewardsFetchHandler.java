/*
 * Completes loadRewards after a network fetch on a cache miss. A successful list becomes the
 * manager's current rewards and is handed to the callback. It is then saved as JSON, so the next
 * loadRewards is served from preferences. An error reports null and stores nothing.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.model.RewardModel;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class RewardsFetchHandler implements RewardModel.RewardListener {
    final RewardDataManager manager;
    final RewardDataManager.RewardsLoadCallback callback;

    RewardsFetchHandler(RewardDataManager manager, RewardDataManager.RewardsLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onRewardError(String error) {
        if (callback != null) {
            callback.onLoaded(null);
        }
    }

    @Override
    public void onRewards(List<RewardBean> rewards) {
        manager.rewards = rewards;
        if (callback != null) {
            // The callback runs before either preference write.
            callback.onLoaded(manager.rewards);
        }
        PrefsHelper.putString(manager.context, "reward_card_data", JsonUtil.toJson(manager.rewards).toString());
        // Stores the manager's current products list next to the cards; this list is not part of
        // this response.
        PrefsHelper.putString(manager.context, "reward_product_data", JsonUtil.toJson(manager.products).toString());
    }
}
