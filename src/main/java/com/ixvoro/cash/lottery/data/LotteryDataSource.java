package com.ixvoro.cash.lottery.data;

import android.content.Context;

/**
 * Remote operations of the lucky wheel; results come back only through the listeners passed in.
 */
public interface LotteryDataSource {

    void loadPrizeList(Context context, LotteryRepository.PrizeListener listener);

    void loadLottery(Context context, LotteryRepository.LotteryListener listener);
}
