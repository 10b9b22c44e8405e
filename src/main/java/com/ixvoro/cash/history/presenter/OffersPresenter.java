package com.ixvoro.cash.history.presenter;

import android.content.Context;

/**
 * Offer history actions: reloadHistory shows loading and loads from cache or server; loadOffers
 * refreshes from the server and reports only changes.
 */
public interface OffersPresenter {
    void reloadHistory(Context context);

    void loadOffers(Context context);
}
