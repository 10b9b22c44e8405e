package com.ixvoro.cash.reward.view;

import com.ixvoro.cash.bean.RewardsBean;

/**
 * The discount-card screen as its presenter sees it.
 */
public interface IDiscountView {
    void showLoading();

    void hideLoading();

    void showDiscountCard(RewardsBean rewardsBean);

    void showDiscountError(String msg);
}
