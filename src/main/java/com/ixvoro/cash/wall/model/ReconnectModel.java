package com.ixvoro.cash.wall.model;

import android.content.Context;

/**
 * Reconnect requests: the campaigns (funid 47) and a sign reward (48).
 */
public interface ReconnectModel {
    void loadReconnectInfo(Context context, ReconnectModelImpl.ReconnectInfoCallback infoCallback);

    void loadReconnectReward(Context context, int gift_reward_id, ReconnectModelImpl.ReconnectRewardCallback rewardCallback);
}
