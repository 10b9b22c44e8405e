/*
 * Turns the order-upload reply into a call on the owning OrderUploadModel's listener, reached
 * through OrderUploadHeadListener. A null body ends without any listener call.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.OrderIdUploadResultBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class OrderUploadCallback extends AdRequester.ResponseCallback<String> {

    final OrderUploadHeadListener headListener;

    OrderUploadCallback(OrderUploadHeadListener headListener) {
        this.headListener = headListener;
    }

    @Override
    public void onSuccess(String response) {
        if (response == null) {
            return;
        }
        OrderIdUploadResultBean orderIdUploadResultBean = JsonUtil.fromJson(response, OrderIdUploadResultBean.class);
        // The listener gets onError only when both the outer status and the nested result status
        // equal 1, and the code it receives is that status (1). Every other parsed reply goes to
        // onMessage.
        if (orderIdUploadResultBean != null && orderIdUploadResultBean.getResult().getStatus() == 1 && orderIdUploadResultBean.getStatus() == 1) {
            headListener.model.listener.onError(orderIdUploadResultBean.getStatus());
        } else {
            // an unparsable response carries no error message of its own
            headListener.model.listener.onMessage(orderIdUploadResultBean != null ? orderIdUploadResultBean.getErro_msg() : response);
        }
    }

    @Override
    public void onFailure(String response) {
        headListener.model.listener.onMessage(response);
    }
}
