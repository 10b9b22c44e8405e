/*
 * Connects an OrderView to an OrderUploadModel. submitOrder shows loading and sends the request
 * with this presenter as the listener, and both replies hide loading before showing their result.
 * Following OrderUploadCallback, onError carries status 1, and onMessage carries the server's
 * error text, the raw body or a failure message.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

import com.ixvoro.cash.task.view.OrderView;
import com.ixvoro.cash.task.model.OrderUploadModel;
import com.ixvoro.cash.task.model.SignedRequestSender;

/**
 * @description 上传订单模块的presenter
 */
public class OrderUploadPresenter implements OfferCallback, OrderUploadModel.OrderUploadListener {

    private OrderView view;
    private SignedRequestSender model;

    public OrderUploadPresenter(OrderView orderView) {
        this.view = orderView;
        model = new OrderUploadModel();
    }

    @Override
    public void submitOrder(Context context, String orderId, int taskType) {
        view.showLoading();
        model.sendRequest(context, orderId, taskType, this);
    }

    @Override
    public void onError(int responseCode) {
        view.hideLoading();
        view.showErrorCode(responseCode);
    }

    @Override
    public void onMessage(String errorMsg) {
        view.hideLoading();
        view.showMessage(errorMsg);
    }
}
