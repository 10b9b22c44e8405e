/*
 * Hands the order id, the task type, the model's stored context and its headCompleteListener to
 * AnnouncementApi.buildOrderUploadParams. The context is read when the runnable runs, not when it
 * is created.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.util.AnnouncementApi;

class OrderUploadRunnable implements Runnable {
    final OrderUploadModel model;
    final String param;
    final int index;

    OrderUploadRunnable(OrderUploadModel model, String orderId, int taskType) {
        this.model = model;
        param = orderId;
        index = taskType;
    }

    @Override
    public void run() {
        AnnouncementApi.buildOrderUploadParams(model.context, param, index, model.headCompleteListener);
    }
}
