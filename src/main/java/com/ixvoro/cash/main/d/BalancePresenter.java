package com.ixvoro.cash.main.d;

import android.content.Context;

/**
 * Loads the coin balance for a BalanceView.
 */
public interface BalancePresenter {
    void loadBalance(Context context);
}
