/*
 * Receives the reward list when a load finishes; RewardFragment implements it and passes itself to
 * RewardListPresenter.
 */
package com.ixvoro.cash.reward.view;

import com.ixvoro.cash.reward.bean.RewardBean;

import java.util.List;

public interface RewardListListener {
    void onRewardsLoaded(List<RewardBean> data);
}
