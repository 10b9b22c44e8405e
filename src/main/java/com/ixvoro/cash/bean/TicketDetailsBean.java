package com.ixvoro.cash.bean;

/**
 * The betting page: the coins the user has, the price of one ticket, the round on sale, the
 * milliseconds left before its draw, and the highest white and red numbers.
 */
public class TicketDetailsBean {

    private ProtocolHeader result;
    private int balance;
    private int amount;
    private String round;
    private long left_time;
    private int white_max;
    private int red_max;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getBalance() {
        return balance;
    }

    public int getAmount() {
        return amount;
    }

    public String getRound() {
        return round;
    }

    public long getLeft_time() {
        return left_time;
    }

    public int getWhite_max() {
        return white_max;
    }

    public int getRed_max() {
        return red_max;
    }
}
