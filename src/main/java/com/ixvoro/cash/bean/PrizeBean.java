package com.ixvoro.cash.bean;

/**
 * One slice of the lucky wheel: its id and the coins it pays.
 */
public class PrizeBean {

    private int id;
    private int amount;

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
