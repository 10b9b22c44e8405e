package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * One bought ticket: its numbers, the order that claims its prize, whether it won and by how
 * much, and the claim state (could_obtain 1 claimable, 0 expired, 2 already got).
 */
public class TicketPurchaseBean implements Serializable {

    private TicketBean ticket;
    private int order_id;
    private int could_obtain;
    private int obtain_rewards;
    private int is_win;
    private int multiple;

    public TicketBean getTicket() {
        return ticket;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getCould_obtain() {
        return could_obtain;
    }

    public int getObtain_rewards() {
        return obtain_rewards;
    }

    public int getIs_win() {
        return is_win;
    }

    public int getMultiple() {
        return multiple;
    }
}
