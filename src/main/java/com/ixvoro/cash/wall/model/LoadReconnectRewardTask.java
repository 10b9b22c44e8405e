/*
 * Background job posted by loadReconnectReward. It asks AnnouncementApi to build the reward
 * request parameters for the given gift_reward_id and passes them to the model's reward request
 * task.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadReconnectRewardTask implements Runnable {
    final ReconnectModelImpl model;
    final Context context;
    final int gift_reward_id;

    LoadReconnectRewardTask(ReconnectModelImpl model, Context context, int gift_reward_id) {
        this.model = model;
        this.context = context;
        this.gift_reward_id = gift_reward_id;
    }

    @Override
    public void run() {
        AnnouncementApi.requestReconnectReward(context, gift_reward_id, model.rewardRequestTask);
    }
}
