package com.ixvoro.cash.wall.bean;

/**
 * Answer of funid 48 (reconnect reward): the balance after the reward.
 */
public class ReconnectRewardBean {

    private int balance;

    public int getBalance() {
        return balance;
    }
}
