package com.ixvoro.cash.history.view;

import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.bean.ProductExchangeHistoryBean;

import java.util.List;

/**
 * The reward history screen as its presenter sees it.
 */
public interface RewardsView {
    void showLoading();

    void hideLoading();

    void showRewards(List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> products);

    void showError(String errorCode, String errorMessage);
}
