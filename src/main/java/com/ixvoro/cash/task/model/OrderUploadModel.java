/*
 * Starts an order upload. sendRequest stores the context and listener, then posts an
 * OrderUploadRunnable carrying the order id and task type through AppExecutors.postAsync. Both
 * stored fields are overwritten on each call and are later read through this model by the head
 * listener and the reply callback.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.task.callback.TaskListCallback;

/**
 * @description 上传订单的发送及接收请求类
 */
public class OrderUploadModel implements SignedRequestSender {

    Context context;
    OrderUploadListener listener;
    TaskListCallback headCompleteListener = new OrderUploadHeadListener(this);

    @Override
    public void sendRequest(Context context, String orderId, int taskType, OrderUploadListener orderUploadListener) {
        this.context = context;
        this.listener = orderUploadListener;
        AppExecutors.postAsync(new OrderUploadRunnable(this, orderId, taskType));
    }

    public interface OrderUploadListener {
        void onError(int errorCode);

        void onMessage(String errorMsg);
    }
}
