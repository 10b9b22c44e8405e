package com.ixvoro.cash.invitation.bean;

import com.ixvoro.cash.bean.ProtocolHeader;

/**
 * Answer of funid 15 (a friend's code entered). status: 1 accepted, 0 no data, -1 already
 * invited, -2 invalid code, -3 the two users cannot invite each other. balance is the balance
 * after the reward.
 */
public class InvitationApplyBean {

    private ProtocolHeader result;
    private int status;
    private int balance;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getBalance() {
        return balance;
    }
}
