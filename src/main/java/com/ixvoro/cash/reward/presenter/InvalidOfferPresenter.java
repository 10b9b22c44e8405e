package com.ixvoro.cash.reward.presenter;

import android.content.Context;

/**
 * Loads the offers that were not counted for the user.
 */
public interface InvalidOfferPresenter {
    void loadInvalidOffers(Context context);
}
