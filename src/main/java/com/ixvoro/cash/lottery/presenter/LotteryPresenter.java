package com.ixvoro.cash.lottery.presenter;

import android.content.Context;

/**
 * What the lucky wheel screen asks: load the prizes, spin.
 */
public interface LotteryPresenter {

    void loadPrizes(Context context);

    void requestLottery(Context context);
}
