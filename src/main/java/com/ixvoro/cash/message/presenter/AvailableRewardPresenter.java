package com.ixvoro.cash.message.presenter;

import android.content.Context;

public interface AvailableRewardPresenter {
    void loadRewards(Context context);
}
