/*
 * Adapts a RequestTask to the HttpRequestThread callbacks. Each result the base request reports
 * goes to the task's listener, and the request headers come from that same listener; POST sends
 * them as form fields.
 */
package com.zz.push.http;

import android.content.Context;

import java.util.HashMap;

class ForwardingRequest extends HttpRequestThread {
    /**
     * Shared with the task that created this request, and its listener is read on each callback.
     */
    final RequestTask requestTask;

    ForwardingRequest(RequestTask task, Context context, String method, String url) {
        super(context, method, url);
        requestTask = task;
    }

    @Override
    public void onError(int statusCode, String result) {
        super.onError(statusCode, result);
        if (requestTask.listener != null) {
            requestTask.listener.onError(statusCode, result);
        }
    }

    @Override
    public void onSuccess(int statusCode, String result) {
        super.onSuccess(statusCode, result);
        if (requestTask.listener != null)
            requestTask.listener.onSuccess(statusCode, result);
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return requestTask.listener.getHeaders();
    }
}
