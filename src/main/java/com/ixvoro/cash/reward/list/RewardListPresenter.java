/*
 * Presenter that asks the context's RewardDataManager to load rewards. Through RewardListCallback,
 * it delivers non-empty results to the RewardListListener view.
 */
package com.ixvoro.cash.reward.list;

import android.content.Context;

import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.model.RewardModel;
import com.ixvoro.cash.reward.view.RewardListListener;

public class RewardListPresenter {

    private Context context;
    /**
     * Package-private so that RewardListCallback can reach it.
     */
    RewardListListener view;
    private RewardModel model;

    public RewardListPresenter(Context context, RewardListListener view) {
        this.context = context;
        this.view = view;
        model = new RewardModel();
    }

    public void loadRewards() {
        RewardDataManager.getInstance(context).loadRewards(new RewardListCallback(this));
    }
}
