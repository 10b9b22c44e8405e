package com.ixvoro.cash.main.view;

/**
 * A screen showing the coin balance: the loaded balance, or that it could not be loaded.
 */
public interface BalanceView {
    void onBalanceLoaded(int coins, int vouchers, int point, int activity_point);

    void onBalanceFailed();
}
