/*
 * Forwards a rewards sync result to the fragment. The list is replaced only when the sync
 * succeeded and returned a non-null list; any other result leaves it as it is.
 */
package com.ixvoro.cash.reward.view;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.manager.RewardDataManager;

import java.util.List;

class RepositoryCallbackAdapter implements RewardDataManager.RewardsCallback {
    final RewardFragment fragment;

    RepositoryCallbackAdapter(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, List<RewardBean> data) {
        if (result && data != null) {
            fragment.updateRewards(data);
        }
    }
}
