/*
 * Passes the reward-conversion reply to the ConvertCallback stored statically on
 * RewardConvertManager, parsing a successful body into a BalanceResponse. It reads the static
 * field, not its manager reference.
 */
package com.ixvoro.cash.reward.exchange;

import com.ixvoro.cash.reward.bean.BalanceResponse;
import com.ixvoro.cash.util.AdRequester;

class ConvertResultCallback extends AdRequester.ResponseCallback<String> {
    final RewardConvertManager manager;

    ConvertResultCallback(RewardConvertManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        // A null response, or a missing callback, is dropped without calling onError.
        if (!(response == null || RewardConvertManager.callback == null)) {
            RewardConvertManager.callback.onSuccess(BalanceResponse.parseBalanceResponse(response));
        }
    }

    @Override
    public void onFailure(String error) {
        if (RewardConvertManager.callback != null) {
            RewardConvertManager.callback.onError(error);
        }
    }
}
