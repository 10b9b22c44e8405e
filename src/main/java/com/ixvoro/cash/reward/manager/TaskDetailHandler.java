/*
 * Completes loadTaskDetail by passing the balance and limits through and adding the growth since
 * the stored balance. For example, stored 200 and reported 260 gives earned 60, and 260 becomes
 * the stored value. It leaves the manager's coin fields untouched.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.reward.model.RewardModel;

class TaskDetailHandler implements RewardModel.BalanceListener {
    final RewardDataManager manager;
    final RewardDataManager.TaskCallback callback;

    TaskDetailHandler(RewardDataManager manager, RewardDataManager.TaskCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onBalance(int totalCoins, int max, int min) {
        if (callback != null) {
            // consumePoints runs only when a callback is present, so without one the stored
            // balance is not updated.
            callback.onProgress(totalCoins, max, min, manager.consumePoints(totalCoins));
        }
    }

    @Override
    public void onBalanceError() {
        if (callback != null) {
            callback.onError();
        }
    }
}
