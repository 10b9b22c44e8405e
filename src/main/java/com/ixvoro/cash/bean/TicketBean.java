package com.ixvoro.cash.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket's numbers and the round they belong to (a drawn result, or the numbers of a bet);
 * the white numbers come before the red one.
 */
public class TicketBean implements Serializable {

    private String round;
    private List<TicketNumberBean> numbers;

    public String getRound() {
        return round;
    }

    public List<TicketNumberBean> getNumbers() {
        return numbers;
    }
}
