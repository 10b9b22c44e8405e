package com.ixvoro.cash.game.presenter;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.game.view.SlotViewCallback;

/**
 * Sends the slot calls off the main thread: settings (funid 50) when a screen attaches, a spin
 * (funid 51) on request. Answers reach the screen on the main thread.
 */
public class SlotPresenter implements SlotPresenterContract {

    final Context context;
    SlotViewCallback view;

    public <T extends Context & SlotViewCallback> SlotPresenter(T view) {
        this.context = view;
        this.view = view;
    }

    @Override
    public void attachView(SlotViewCallback view) {
        this.view = view;
        AppExecutors.postAsync(new SlotRequestTask(context, "50", -1, new SlotSettingsHandler(this)));
    }

    @Override
    public void requestSpin(Context context, int bet) {
        AppExecutors.postAsync(new SlotRequestTask(context, "51", bet, new SlotSpinHandler(this)));
    }
}
