/*
 * Parses the server's JSON reply into a MessagesBean and reports either its message list or its
 * error text to the loader's callback.
 */
package com.ixvoro.cash.message.loader;

import android.text.TextUtils;

import com.ixvoro.cash.bean.MessagesBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class MessageResponseCallback extends AdRequester.ResponseCallback<String> {

    final MessageLoaderImpl owner;

    MessageResponseCallback(MessageLoaderImpl owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {

        // An empty or null reply stops here, and neither callback method is invoked, so the caller
        // receives no result at all.
        if (!TextUtils.isEmpty(json)) {

            MessagesBean messagesBean = JsonUtil.fromJson(json, MessagesBean.class);

            // A result status of 1 means the server returned the messages.
            if (messagesBean.getResult().getStatus() == 1) {

                owner.callback.onSuccess(messagesBean.getMsgs());
            } else {

                owner.callback.onError(messagesBean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {

        // Request-level errors are passed through unchanged.
        owner.callback.onError(errorMsg);
    }
}
