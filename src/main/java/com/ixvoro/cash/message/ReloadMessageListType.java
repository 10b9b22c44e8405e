/*
 * Gson type token for List<MessageBean>, used when the cached messages are read again after a
 * server load.
 */
package com.ixvoro.cash.message;

import com.ixvoro.cash.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReloadMessageListType extends TypeToken<List<MessageBean>> {
    final MessageActivity activity;


    ReloadMessageListType(MessageActivity activity) {
        this.activity = activity;
    }
}
