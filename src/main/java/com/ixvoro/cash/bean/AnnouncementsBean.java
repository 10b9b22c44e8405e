package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The announcements answer (funid 11): the lines to show and the seconds until the next fetch.
 */
public class AnnouncementsBean {

    private ProtocolHeader result;
    private List<AnnouncementBean> datas;
    private int next_time;

    public ProtocolHeader getResult() {
        return result;
    }

    public List<AnnouncementBean> getDatas() {
        return datas;
    }

    public int getNext_time() {
        return next_time;
    }
}
