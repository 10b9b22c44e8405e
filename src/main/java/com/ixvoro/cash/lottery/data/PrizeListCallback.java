/*
 * Second stage of the lottery path: with the collected parameters it requests the URL built from
 * key "9", using the repository's stored context, and hands the reply to a LotteryResponseHandler.
 */
package com.ixvoro.cash.lottery.data;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class PrizeListCallback implements TaskListCallback {

    final LotteryRepository repository;

    PrizeListCallback(LotteryRepository repository){
        this.repository = repository;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String url = ApiConfig.buildUrl("9");
        LotteryResponseHandler responseCallback = new LotteryResponseHandler(this);
        AdRequester.request(repository.context, url, responseCallback, params);
    }
}
