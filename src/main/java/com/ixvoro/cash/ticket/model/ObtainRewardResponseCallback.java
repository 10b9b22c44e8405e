/*
 * Reads the reward-claim reply as TicketObtainRewarnBean and reports to the request's
 * ObtainRewardCallback through the HistoryTaskListener. Success needs both the result status and
 * the bean's own status to equal 1. The value passed to onRewardObtained is that status, so on
 * this path it is always 1.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.bean.TicketObtainRewarnBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class ObtainRewardResponseCallback extends AdRequester.ResponseCallback<String> {

    final HistoryTaskListener listener;

    ObtainRewardResponseCallback(HistoryTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String res) {
        if (res != null) {
            TicketObtainRewarnBean bean = JsonUtil.fromJson(res, TicketObtainRewarnBean.class);
            if (bean == null) {
                // When the body cannot be parsed, the raw response text itself becomes the failure
                // message.
                listener.request.obtainCallback.onRewardFailed(res);
                return;
            }
            // For example, result status 1 with bean status 0 still fails and reports the result's
            // msg.
            if (bean.getResult().getStatus() == 1 && bean.getStatus() == 1)
                listener.request.obtainCallback.onRewardObtained(bean.getStatus());
            else {
                listener.request.obtainCallback.onRewardFailed(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures pass their message on unchanged.
        listener.request.obtainCallback.onRewardFailed(msg);
    }
}
