/*
 * Receives the collected request parameters for the reward list and sends them, through
 * AdRequester, to the URL ApiConfig builds for that request, with a RewardResponseHandler to
 * report the result.
 */
package com.ixvoro.cash.reward.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class RewardListCallback implements TaskListCallback {

    final RewardModel owner;

    RewardListCallback(RewardModel owner) {
        this.owner = owner;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        RewardResponseHandler responseHandler = new RewardResponseHandler(this);
        AdRequester.request(owner.context, ApiConfig.buildUrl("1"), responseHandler, params);
    }
}
