package com.ixvoro.cash.bean;

/**
 * Answer of a completed product browse task (funid 30): the balance after the credit.
 */
public class ProductTaskCompleteBean {

    private ProtocolHeader result;
    private int balance;

    public ProductTaskCompleteBean() {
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
