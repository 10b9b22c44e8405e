package com.ixvoro.cash.bean;

/**
 * The coin balance answer: spendable, earned in all, and held by pending redemptions.
 */
public class UserBalance {

    private ProtocolHeader result;
    private int balance;
    private int total_balance;
    private int frozen_balance;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getBalance() {
        return balance;
    }

    public int getTotal_balance() {
        return total_balance;
    }

    public int getFrozen_balance() {
        return frozen_balance;
    }
}
