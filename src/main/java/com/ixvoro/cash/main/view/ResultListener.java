package com.ixvoro.cash.main.view;

public interface ResultListener {
    /**
     * 负责刷新进度
     * @param currentBalance 当前钱数
     * @param upperLimit 上限 balanceLimit
     * @param todayCoins 今日已得到的
     * @param newAddedCoins 本次刷新新增的
     */
    void onResult(int currentBalance, int upperLimit, int todayCoins, int newAddedCoins);

    /**
     * Called when loading the balance fails; no values are passed.
     */
    void onError();
}
