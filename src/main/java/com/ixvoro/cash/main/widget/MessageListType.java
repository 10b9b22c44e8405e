/*
 * Gson type token that captures List<MessageBean>, so a JSON array can be parsed into typed
 * MessageBean objects despite erasure.
 */
package com.ixvoro.cash.main.widget;

import com.ixvoro.cash.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageListType extends TypeToken<List<MessageBean>> {

    final MainActivity activity;

    MessageListType(MainActivity activity) {
        this.activity = activity;
    }
}
