package com.ixvoro.cash.message.view;

import com.ixvoro.cash.bean.RewardNewsBean;

import java.util.List;

/**
 * The available-rewards screen as its presenter drives it.
 */
public interface AvailableRewardView {
    void onRewardsLoaded(List<RewardNewsBean> rewards);

    void onRewardsError(String msg);
}
