package com.ixvoro.cash.main.d;

import android.content.Context;

import com.ixvoro.cash.main.view.BalanceView;
import com.ixvoro.cash.reward.model.RewardModel;

/**
 * Loads the balance through the reward model (funid 13). This app's balance has no vouchers,
 * points or activity points, so those are passed as 0.
 */
public class BalancePresenterImpl implements BalancePresenter, RewardModel.BalanceListener {

    private final BalanceView view;

    public BalancePresenterImpl(BalanceView view) {
        this.view = view;
    }

    @Override
    public void loadBalance(Context context) {
        new RewardModel().loadBalance(context, this);
    }

    @Override
    public void onBalance(int balance, int totalBalance, int frozenBalance) {
        view.onBalanceLoaded(balance, 0, 0, 0);
    }

    @Override
    public void onBalanceError() {
        view.onBalanceFailed();
    }
}
