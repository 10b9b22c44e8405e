/*
 * Parses the purchase reply as PurchaseTicketResultBean and reports to the request's
 * PurchaseCallback. Unlike the other reply handlers, it reads success from the bean's top-level
 * status rather than a nested result. On status 1 it passes the next open date; otherwise it
 * passes the bean's msg. A body that cannot be parsed fails with an empty message, and a null body
 * reports nothing.
 */
package com.ixvoro.cash.ticket.model;

import com.ixvoro.cash.bean.PurchaseTicketResultBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class PurchaseResponseCallback extends AdRequester.ResponseCallback<String> {

    final PurchaseTaskListener listener;

    PurchaseResponseCallback(PurchaseTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String res) {
        if (res != null) {
            PurchaseTicketResultBean bean = JsonUtil.fromJson(res, PurchaseTicketResultBean.class);
            if (bean == null) {
                listener.request.purchaseCallback.onPurchaseFailed("");
            } else {
                if (bean.getStatus() == 1)
                    listener.request.purchaseCallback.onPurchaseSucceeded(bean.getNext_open_date());
                else
                    listener.request.purchaseCallback.onPurchaseFailed(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        listener.request.purchaseCallback.onPurchaseFailed(msg);
    }
}
