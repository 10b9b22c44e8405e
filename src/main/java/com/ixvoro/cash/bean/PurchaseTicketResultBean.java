package com.ixvoro.cash.bean;

/**
 * The answer to a ticket purchase: status 1 when bought, msg why not, and the date of the draw.
 */
public class PurchaseTicketResultBean {

    private int status;
    private String msg;
    private String next_open_date;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getNext_open_date() {
        return next_open_date;
    }
}
