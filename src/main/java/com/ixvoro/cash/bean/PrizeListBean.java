package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The lottery wheel's state and prizes, as the server sends them: free_status 1 = may spin,
 * next_free_time in milliseconds.
 */
public class PrizeListBean {

    private int balance;
    private int fb_ad_count;
    private int free_count;
    private int free_status;
    private String lucky_desc;
    private long next_free_time;
    private PrizeBean prize;
    private List<PrizeBean> prizes;

    public int getBalance() {
        return balance;
    }

    public int getFb_ad_count() {
        return fb_ad_count;
    }

    public int getFree_count() {
        return free_count;
    }

    public int getFree_status() {
        return free_status;
    }

    public void setFree_status(int free_status) {
        this.free_status = free_status;
    }

    public String getLucky_desc() {
        return lucky_desc;
    }

    public long getNext_free_time() {
        return next_free_time;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public List<PrizeBean> getPrizes() {
        return prizes;
    }
}
