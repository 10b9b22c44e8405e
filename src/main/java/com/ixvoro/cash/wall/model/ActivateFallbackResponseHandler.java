/*
 * Handles the reply to the wall bonus request. A success logs the raw body and asks CoinManager to
 * refresh the coin balance, while an error is only logged.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.LogUtil2;

class ActivateFallbackResponseHandler extends AdRequester.ResponseCallback<String> {
    final ActivateFallbackRequestTask requestTask;

    ActivateFallbackResponseHandler(ActivateFallbackRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil2.log("Batmobi", "激活——response = " + s);
        // The body is never parsed, so any successful reply triggers the refresh whatever it
        // contains.
        CoinManager.getInstance().refresh(requestTask.model.context, 0);
    }

    @Override
    public void onError(String s) {
        LogUtil2.log("Batmobi", "激活——error = " + s);
    }
}
