/*
 * Gson type token carrying the generic type List<MessageBean>, used to decode the stored message
 * list.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageTypeToken extends TypeToken<List<MessageBean>> {

    final LuckyMoneyGuide guide;

    MessageTypeToken(LuckyMoneyGuide guide) {
        this.guide = guide;
    }
}
