/*
 * Completes refreshBalance. On success it marks the manager synced, copies total, max and min
 * coins into it and stores the total in preferences. That stored total is the base for the next
 * loadTaskDetail growth figure. Success and error both end in onDone, so callers read isSynced and
 * getCoins to tell them apart.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.reward.model.RewardModel;
import com.ixvoro.cash.util.PrefsHelper;

class TaskProgressHandler implements RewardModel.BalanceListener {
    final RewardDataManager manager;
    final RewardDataManager.SimpleCallback callback;

    TaskProgressHandler(RewardDataManager manager, RewardDataManager.SimpleCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onBalance(int totalCoins, int maxCoins, int minCoins) {
        manager.hasSynced = true;
        manager.coins = totalCoins;
        manager.maxCoins = maxCoins;
        manager.minCoins = minCoins;
        // Uses the same single-argument putInt that consumePoints uses, so this total replaces the
        // stored balance.
        PrefsHelper.putInt(manager.context, totalCoins);
        if (callback != null) {
            callback.onDone();
        }
    }

    @Override
    public void onBalanceError() {
        if (callback != null) {
            callback.onDone();
        }
    }
}
