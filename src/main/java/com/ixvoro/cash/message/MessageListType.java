/*
 * Gson type token that gives JsonUtil.fromJson the generic type List<MessageBean> when the cached
 * messages are read at startup.
 */
package com.ixvoro.cash.message;

import com.ixvoro.cash.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageListType extends TypeToken<List<MessageBean>> {
    final MessageActivity activity;

    MessageListType(MessageActivity activity) {
        this.activity = activity;
    }
}
