/*
 * Turns the reconnect info reply into a ReconnectInfoBean and reports it to whatever info callback
 * the model holds when the reply arrives.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.ReconnectInfoBean;

class ReconnectInfoResponseHandler extends AdRequester.ResponseCallback<String> {
    final ReconnectInfoRequestTask requestTask;

    ReconnectInfoResponseHandler(ReconnectInfoRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil2.log("wss", "reconnect_response" + s);
        // If parsing yields null, the listener gets onEmpty instead of a bean, so a body that
        // cannot be parsed looks the same as an empty one.
        ReconnectInfoBean bean = JsonUtil.fromJson(s, ReconnectInfoBean.class);
        if (bean != null) {
            // The callback is read at delivery time; if the caller passed null, the result is
            // dropped.
            if (requestTask.model.infoCallback != null) {
                requestTask.model.infoCallback.onInfoLoaded(bean);
            }
        } else {
            if (requestTask.model.infoCallback != null) {
                requestTask.model.infoCallback.onEmpty();
            }
        }
    }

    @Override
    public void onError(String s) {
        // Network errors also end in onEmpty, and the error text is discarded.
        if (requestTask.model.infoCallback != null) {
            requestTask.model.infoCallback.onEmpty();
        }
    }
}
