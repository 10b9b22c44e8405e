package com.ixvoro.cash.bean;

/**
 * One slot spin, as the server sends it: the symbol index each reel stops on (in reel order), the
 * coins won (0 for a losing spin) and the balance after the spin.
 */
public class SlotRewardBean {

    private ProtocolHeader result;
    private int[] indexs;
    private int reward;
    private int balance;

    public ProtocolHeader getResult() {
        return result;
    }

    public int[] getIndexs() {
        return indexs;
    }

    public int getReward() {
        return reward;
    }

    public int getBalance() {
        return balance;
    }
}
