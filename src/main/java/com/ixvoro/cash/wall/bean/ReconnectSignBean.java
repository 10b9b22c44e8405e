package com.ixvoro.cash.wall.bean;

import java.io.Serializable;

/**
 * One sign day of a reconnect campaign. status is one of {@link ReconnectStateType}; amount is
 * the coins of that day.
 */
public class ReconnectSignBean implements Serializable {

    private int status;
    private int amount;

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "ReconnectSignBean{" +
                "status=" + status +
                ", amount=" + amount +
                '}';
    }
}
