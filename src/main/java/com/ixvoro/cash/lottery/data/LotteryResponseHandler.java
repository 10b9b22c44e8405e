/*
 * Parses the lottery reply into a LotteryBean and reports to the repository's lotteryListener,
 * which it reaches through the PrizeListCallback that created it.
 */
package com.ixvoro.cash.lottery.data;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.LotteryBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class LotteryResponseHandler extends AdRequester.ResponseCallback<String> {
    final PrizeListCallback callback;

    LotteryResponseHandler(PrizeListCallback callback){
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LotteryBean lotteryBean = JsonUtil.fromJson(response, LotteryBean.class);
        // Only status 1 counts as loaded. Any other status is reported as an error carrying the
        // localized no_sufficient text rather than anything from the server.
        if (lotteryBean.getStatus() == 1) {
            callback.repository.lotteryListener.onLotteryLoaded(lotteryBean);
        } else {
            callback.repository.lotteryListener.onLotteryError(callback.repository.context.getResources().getString(R.string.no_sufficient));
        }
    }

    @Override
    public void onError(String errorMessage) {
        callback.repository.lotteryListener.onLotteryError(errorMessage);
    }
}
