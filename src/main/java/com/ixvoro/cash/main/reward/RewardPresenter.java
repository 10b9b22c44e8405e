/*
 * Starts a task-detail load through RewardDataManager and routes its callback, via
 * RewardLoadListener, back to the ResultListener view through notifyResult or onError.
 */
package com.ixvoro.cash.main.reward;

import android.content.Context;

import com.ixvoro.cash.main.view.ResultListener;
import com.ixvoro.cash.reward.manager.RewardDataManager;

public class RewardPresenter implements RewardCallback {

    /**
     * Package-private so RewardLoadListener can call onError on it directly.
     */
    ResultListener view;

    public RewardPresenter(ResultListener view) {
        this.view = view;
    }

    public void notifyResult(int balance, int upperLimit, int todayCoins, int newAdded) {
        view.onResult(balance, upperLimit, todayCoins, newAdded);
    }

    @Override
    public void requestReward(Context context) {
        RewardDataManager.getInstance(context)
                .loadTaskDetail(new RewardLoadListener(this, context));
    }
}
