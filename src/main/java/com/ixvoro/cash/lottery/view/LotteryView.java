package com.ixvoro.cash.lottery.view;

import com.ixvoro.cash.bean.LotteryBean;
import com.ixvoro.cash.bean.PrizeListBean;

/**
 * The lucky wheel screen: the prize list loaded or not, a spin's result or its failure.
 */
public interface LotteryView {

    void onPrizeListLoaded(PrizeListBean bean);

    void onSpinResult(LotteryBean bean);

    void onLoadFailed(String msg);

    void onPrizeFailed(String msg);
}
