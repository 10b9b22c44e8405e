package com.ixvoro.cash.reward.presenter;

import android.content.Context;

/**
 * Loads the cards of the discount event.
 */
public interface DiscountPresenter {
    void loadDiscountCards(Context context);
}
