/*
 * Turns the reconnect reward reply into a ReconnectRewardBean and reports it to the reward
 * callback that the model holds when the reply arrives.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.ReconnectRewardBean;

class ReconnectRewardResponseHandler extends AdRequester.ResponseCallback<String> {
    final ReconnectRewardRequestTask requestTask;

    ReconnectRewardResponseHandler(ReconnectRewardRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil2.log("wss", "post_response = " + s);
        // A null parse result goes to onEmpty, so a body that cannot be parsed and an empty body
        // reach the listener the same way.
        ReconnectRewardBean bean = JsonUtil.fromJson(s, ReconnectRewardBean.class);
        if (bean != null) {
            // If the caller passed a null callback, the result is silently dropped.
            if (requestTask.model.rewardCallback != null) {
                requestTask.model.rewardCallback.onRewardLoaded(bean);
            }
        } else {
            if (requestTask.model.rewardCallback != null) {
                requestTask.model.rewardCallback.onEmpty();
            }
        }
    }

    @Override
    public void onError(String s) {
        // Request errors are reported as onEmpty, and the error text is not passed on.
        if (requestTask.model.rewardCallback != null) {
            requestTask.model.rewardCallback.onEmpty();
        }
    }
}
