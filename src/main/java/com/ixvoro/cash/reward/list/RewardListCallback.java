/*
 * Forwards loaded rewards to the presenter's view.
 */
package com.ixvoro.cash.reward.list;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.manager.RewardDataManager;

import java.util.List;

class RewardListCallback implements RewardDataManager.RewardsLoadCallback {
    final RewardListPresenter presenter;

    RewardListCallback(RewardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<RewardBean> rewards) {
        // A null or empty list is ignored, and in that case the view gets no call at all.
        if (rewards != null && rewards.size() > 0) {
            this.presenter.view.onRewardsLoaded(rewards);
        }
    }
}
