/*
 * Single action of the order-upload screen: submit an order id together with its task type.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

/**
 * @description 上传订单页面presenter回调接口
 */
public interface OfferCallback {
    void submitOrder(Context context, String orderId, int taskType);
}
