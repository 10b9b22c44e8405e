package com.ixvoro.cash.bean;

/**
 * One ball of the betting grid and whether it is picked.
 */
public class TicketNoBean {

    private int num;
    private boolean select;

    public TicketNoBean(int num, boolean select) {
        this.num = num;
        this.select = select;
    }

    public int getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }
}
