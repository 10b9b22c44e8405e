package com.ixvoro.cash.bean;

/**
 * Answer of a fixed-time reward claim (funid 44).
 */
public class FixedTimeReceiveGoldBean {

    private ProtocolHeader result;
    /** the balance after the claim */
    private int balance;

    public FixedTimeReceiveGoldBean() {
    }

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
