package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the discount-card list: the cards on discount and the milliseconds left in the event.
 */
public class RewardsBean {

    private ProtocolHeader result;

    private List<RewardNewsBean> discount_cards;

    private long remain_time;

    public ProtocolHeader getResult() {
        return result;
    }

    public List<RewardNewsBean> getDiscount_cards() {
        return discount_cards;
    }

    public void setDiscount_cards(List<RewardNewsBean> discount_cards) {
        this.discount_cards = discount_cards;
    }

    public long getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time;
    }
}
