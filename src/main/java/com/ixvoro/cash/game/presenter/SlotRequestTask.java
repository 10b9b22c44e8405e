package com.ixvoro.cash.game.presenter;

import android.content.Context;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

/**
 * Background step: the settings call takes only the base parameters, a spin adds its bet; then the
 * call is sent to its funid.
 */
class SlotRequestTask implements Runnable, TaskListCallback {
    final Context context;
    final String funid;
    final int bet;
    final AdRequester.ResponseCallback<String> handler;

    SlotRequestTask(Context context, String funid, int bet, AdRequester.ResponseCallback<String> handler) {
        this.context = context;
        this.funid = funid;
        this.bet = bet;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (bet < 0) {
            AnnouncementApi.collectParams(context, this);
        } else {
            AnnouncementApi.requestSlotSpin(context, bet, this);
        }
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        AdRequester.request(context, ApiConfig.buildUrl(funid), handler, params);
    }
}
