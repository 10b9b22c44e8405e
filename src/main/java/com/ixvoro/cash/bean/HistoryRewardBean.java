package com.ixvoro.cash.bean;

import com.ixvoro.cash.reward.bean.RewardBean;

/**
 * One redeemed gift card of the reward history (funid 3): the card, the order date, and its status
 * (1 verifying, 2 failed, 4 succeeded) with a status text.
 */
public class HistoryRewardBean {

    private RewardBean.GsonConvertBean card;

    private String date;

    private int status;

    private String status_info;

    public RewardBean.GsonConvertBean getCard() {
        return card;
    }

    public void setCard(RewardBean.GsonConvertBean card) {
        this.card = card;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }
}
