package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * One number of a ticket or a draw: type 1 is the red ball, any other a white one; is_win_num 1
 * marks a number that matches the draw.
 */
public class TicketNumberBean implements Serializable {

    private int number;
    private int type;
    private int is_win_num;

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public int getIs_win_num() {
        return is_win_num;
    }
}
