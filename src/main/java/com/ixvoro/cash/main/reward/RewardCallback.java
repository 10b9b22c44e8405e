package com.ixvoro.cash.main.reward;

import android.content.Context;

/**
 * What the main screen asks of its presenter: load the coin balance and report it to the view.
 */
public interface RewardCallback {
    void requestReward(Context context);
}
