/*
 * Callback that receives a loaded list of MessageBean objects or an error message.
 */
package com.ixvoro.cash.message.callback;

import com.ixvoro.cash.bean.MessageBean;

import java.util.List;

public interface MessageCallback {
    void onSuccess(List<MessageBean> beans);

    void onError(String message);
}
