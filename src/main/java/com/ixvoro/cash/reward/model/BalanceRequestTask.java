/*
 * Runnable posted by RewardModel.loadBalance. When it runs, it asks AnnouncementApi to gather
 * request parameters and deliver them to the model's balanceCallback.
 */
package com.ixvoro.cash.reward.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class BalanceRequestTask implements Runnable {

    final RewardModel owner;

    final Context context;

    BalanceRequestTask(RewardModel owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(context, owner.balanceCallback);
    }
}
