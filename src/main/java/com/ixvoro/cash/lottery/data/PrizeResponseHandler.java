/*
 * Logs the raw prize list reply or error under the "wss" tag, then passes the parsed PrizeListBean
 * or the error message to the repository's prizeListener.
 */
package com.ixvoro.cash.lottery.data;

import com.ixvoro.cash.bean.PrizeListBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;

class PrizeResponseHandler extends AdRequester.ResponseCallback<String> {
    final LotteryRepository repository;

    PrizeResponseHandler(LotteryRepository repository){
        this.repository = repository;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil2.log("wss", "lottery_prize_response = " + response);
        PrizeListBean prizeListBean = JsonUtil.fromJson(response, PrizeListBean.class);
        // There is no status check here, unlike the lottery handler, so whatever the JSON parser
        // returns goes straight to the listener.
        repository.prizeListener.onPrizeListLoaded(prizeListBean);
    }

    @Override
    public void onError(String errorMessage) {
        LogUtil2.log("wss", "lottery_prize_response_error = " + errorMessage);
        repository.prizeListener.onPrizeListError(errorMessage);
    }
}
