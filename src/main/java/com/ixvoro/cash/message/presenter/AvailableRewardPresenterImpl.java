package com.ixvoro.cash.message.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.RewardNewsBean;
import com.ixvoro.cash.message.view.AvailableRewardView;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.manager.RewardDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the reward cards (cached, else funid 1) and keeps those the balance can pay for.
 * No cards at all (offline without a cache) is reported as an error.
 */
public class AvailableRewardPresenterImpl implements AvailableRewardPresenter {

    private final AvailableRewardView view;

    public AvailableRewardPresenterImpl(AvailableRewardView view) {
        this.view = view;
    }

    @Override
    public void loadRewards(Context context) {
        final RewardDataManager manager = RewardDataManager.getInstance(context);
        manager.loadRewards(new RewardDataManager.RewardsLoadCallback() {
            @Override
            public void onLoaded(List<RewardBean> rewards) {
                if (rewards == null) {
                    view.onRewardsError(JsonStatusType.NO_NETWORK);
                    return;
                }
                List<RewardNewsBean> available = new ArrayList<>();
                for (RewardBean reward : rewards) {
                    if (reward.getCoin() <= manager.getCoins()) {
                        available.add(RewardNewsBean.from(reward));
                    }
                }
                view.onRewardsLoaded(available);
            }
        });
    }
}
