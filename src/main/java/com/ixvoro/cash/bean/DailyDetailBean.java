package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the daily sign-in detail (funid 23): coins of each of the seven days, the index of
 * today (0-based), the balance and a line of text.
 */
public class DailyDetailBean {

    private int status;
    private List<Integer> signlist;
    private int current_index;
    private int balance;
    private String sign_info;

    public DailyDetailBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Integer> getSignlist() {
        return signlist;
    }

    public void setSignlist(List<Integer> signlist) {
        this.signlist = signlist;
    }

    public int getCurrent_index() {
        return current_index;
    }

    public void setCurrent_index(int current_index) {
        this.current_index = current_index;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getSign_info() {
        return sign_info;
    }

    public void setSign_info(String sign_info) {
        this.sign_info = sign_info;
    }
}
