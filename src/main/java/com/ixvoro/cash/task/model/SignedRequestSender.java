/*
 * Contract for sending a data string for a position and reporting to an
 * OrderUploadModel.OrderUploadListener.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

public interface SignedRequestSender {
    void sendRequest(Context ctx, String dataStr, int pos, OrderUploadModel.OrderUploadListener listener);
}
