package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of funid 39: the inbox messages.
 */
public class MessagesBean {

    private ProtocolHeader result;
    private List<MessageBean> msgs;

    public ProtocolHeader getResult() {
        return result;
    }

    public List<MessageBean> getMsgs() {
        return msgs;
    }
}
