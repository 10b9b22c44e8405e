package com.ixvoro.cash.lottery.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.LotteryBean;
import com.ixvoro.cash.bean.PrizeListBean;
import com.ixvoro.cash.lottery.data.LotteryDataSource;
import com.ixvoro.cash.lottery.data.LotteryRepository;
import com.ixvoro.cash.lottery.view.LotteryView;

/**
 * Forwards the wheel screen's actions to LotteryRepository and passes every result straight to
 * the view, unchanged.
 */
public class LotteryPresenterImpl implements LotteryPresenter, LotteryRepository.PrizeListener,
        LotteryRepository.LotteryListener {

    private LotteryView view;
    private LotteryDataSource repository;

    public LotteryPresenterImpl(LotteryView view) {
        this.view = view;
        repository = new LotteryRepository();
    }

    @Override
    public void loadPrizes(Context context) {
        repository.loadPrizeList(context, this);
    }

    @Override
    public void requestLottery(Context context) {
        repository.loadLottery(context, this);
    }

    @Override
    public void onPrizeListLoaded(PrizeListBean bean) {
        view.onPrizeListLoaded(bean);
    }

    @Override
    public void onPrizeListError(String message) {
        view.onLoadFailed(message);
    }

    @Override
    public void onLotteryLoaded(LotteryBean bean) {
        view.onSpinResult(bean);
    }

    @Override
    public void onLotteryError(String message) {
        view.onPrizeFailed(message);
    }
}
