/*
 * Connects a RewardsView to a RewardHistoryManager that it creates itself, and passes itself as
 * the callback for both requests. reloadHistory shows the loading indicator before asking the
 * model to load. showRewards and showError hide the indicator before forwarding to the view.
 * loadOffers asks the model to refresh and leaves the indicator alone.
 */
package com.ixvoro.cash.history.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.bean.ProductExchangeHistoryBean;
import com.ixvoro.cash.history.data.HistorySource;
import com.ixvoro.cash.history.data.RewardHistoryManager;
import com.ixvoro.cash.history.view.RewardsView;

import java.util.List;

/**
 * 历史记录逻辑事件响应接收
 *
 */
public class HistoryPresenter implements
        RewardHistoryManager.RewardHistoryCallback,
        RewardHistoryManager.RewardHistoryView,
        RewardsPresenter {
    private HistorySource model;
    private RewardsView view;

    public HistoryPresenter(RewardsView view) {
        this.view = view;
        model = new RewardHistoryManager();
    }

    @Override
    public void loadOffers(Context context) {
        this.model.refreshRewards(context, this);
    }


    @Override
    public void reloadHistory(Context context) {
        this.view.showLoading();
        this.model.loadRewards(context, this);
    }

    @Override
    public void showRewards(List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> amazon) {
        this.view.hideLoading();
        this.view.showRewards(rewards, amazon);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        this.view.hideLoading();
        this.view.showError(errorCode, errorMessage);
    }

    @Override
    public void onRewards(boolean load, List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> amazon) {
        // When the load flag is false the data is dropped and the view is not updated.
        if (load) {
            view.showRewards(rewards, amazon);
        }
    }
}
