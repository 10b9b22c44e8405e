package com.ixvoro.cash.util;

import android.content.Context;
import android.content.Intent;

/**
 * The coins the main screen shows. When coins change anywhere, refresh tells the main screen,
 * which asks the server for the balance again and shows what was earned.
 */
public class CoinManager {

    public static final String ACTION_UPDATE_CURRENCY = "com.ixvoro.cash.update.currency";

    private static final CoinManager instance = new CoinManager();

    private int coins;

    private int maxCoins;

    public static CoinManager getInstance() {
        return instance;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setMaxCoins(int maxCoins) {
        this.maxCoins = maxCoins;
    }

    /**
     * amount is what the caller knows of the change (the new balance, coins earned, or 0); the
     * balance itself is always asked again.
     */
    public void refresh(Context context, int amount) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_CURRENCY));
    }
}
