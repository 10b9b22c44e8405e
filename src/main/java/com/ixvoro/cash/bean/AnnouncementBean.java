package com.ixvoro.cash.bean;

/**
 * One announcement line.
 */
public class AnnouncementBean {

    private String content;

    public String getContent() {
        return content;
    }
}
