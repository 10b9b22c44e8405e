package com.ixvoro.cash.game.presenter;

import android.content.Context;

import com.ixvoro.cash.game.view.SlotViewCallback;

/**
 * The slot game's requests: attaching a screen loads the settings (balance, bet cost, payouts);
 * requestSpin spins once at the given bet multiple.
 */
public interface SlotPresenterContract {
    void attachView(SlotViewCallback view);

    void requestSpin(Context context, int bet);
}
