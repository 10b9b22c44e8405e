package com.ixvoro.cash.bean;

/**
 * One inbox message of funid 39. content is the address of the page that shows it; read is kept
 * on the device (the list is stored in pref "messages").
 */
public class MessageBean {

    private String title;
    private String content;
    private String time;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
