package com.ixvoro.cash.history.presenter;

import android.content.Context;

/**
 * Reward history actions: reloadHistory shows loading and loads from cache or server; loadOffers
 * refreshes from the server and reports only changes.
 */
public interface RewardsPresenter {
    void reloadHistory(Context context);

    void loadOffers(Context context);
}
