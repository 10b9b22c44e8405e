package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The daily notices answer: the notices, and the minutes to wait before asking again.
 */
public class NotificationInformationsBean {

    private ProtocolHeader result;
    private int next_time;
    private List<NotificationInformationBean> data;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getNext_time() {
        return next_time;
    }

    public List<NotificationInformationBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NotificationInformationsBean{next_time=" + next_time + ", data=" + data + '}';
    }
}
