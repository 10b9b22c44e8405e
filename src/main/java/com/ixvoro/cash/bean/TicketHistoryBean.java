package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The ticket history: the drawn results (open_tickets) and the user's bets (buy_tickets).
 */
public class TicketHistoryBean {

    private ProtocolHeader result;
    private List<TicketBean> open_tickets;
    private List<TicketPurchaseBean> buy_tickets;

    public ProtocolHeader getResult() {
        return result;
    }

    public List<TicketBean> getOpen_tickets() {
        return open_tickets;
    }

    public List<TicketPurchaseBean> getBuy_tickets() {
        return buy_tickets;
    }
}
