/*
 * Receives the collected request parameters for a balance query and sends them, through
 * AdRequester, to the URL ApiConfig builds for that request, with a BalanceResponseHandler to
 * report the result.
 */
package com.ixvoro.cash.reward.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class BalanceCallback implements TaskListCallback {

    final RewardModel owner;

    BalanceCallback(RewardModel owner) {
        this.owner = owner;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        BalanceResponseHandler responseHandler = new BalanceResponseHandler(this);
        AdRequester.request(owner.context, ApiConfig.buildUrl("13"), responseHandler, params);
    }
}
