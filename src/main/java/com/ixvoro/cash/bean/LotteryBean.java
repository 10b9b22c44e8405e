package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The answer to a spin of the lucky wheel: status 1 when spun, the prize won, the new balance and
 * the free-spin state after it (free_status 1 = may spin, next_free_time in milliseconds).
 */
public class LotteryBean {

    private int status;
    private PrizeBean prize;
    private List<PrizeBean> prizes;
    private int balance;
    private int free_count;
    private int free_status;
    private String lucky_desc;
    private long next_free_time;

    public int getStatus() {
        return status;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public List<PrizeBean> getPrizes() {
        return prizes;
    }

    public int getBalance() {
        return balance;
    }

    public int getFree_count() {
        return free_count;
    }

    public int getFree_status() {
        return free_status;
    }

    public String getLucky_desc() {
        return lucky_desc;
    }

    public long getNext_free_time() {
        return next_free_time;
    }
}
