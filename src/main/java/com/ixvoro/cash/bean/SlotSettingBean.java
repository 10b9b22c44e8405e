package com.ixvoro.cash.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The slot game's settings, as the server sends them: the player's balance, the coins one bet
 * unit costs, the highest bet multiple, and the payout table. Sent to the slot and rules screens
 * as an extra.
 */
public class SlotSettingBean implements Serializable {

    private ProtocolHeader result;
    private int balance;
    private int amount;
    private int max_multiple;
    private List<Payout> payouts;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getBalance() {
        return balance;
    }

    public int getAmount() {
        return amount;
    }

    public int getMax_multiple() {
        return max_multiple;
    }

    public List<Payout> getPayouts() {
        return payouts;
    }

    /**
     * Three reels stopping on the symbol at index pay multiple times the bet's cost.
     */
    public static class Payout implements Serializable {
        private int index;
        private int multiple;

        public int getIndex() {
            return index;
        }

        public int getMultiple() {
            return multiple;
        }
    }
}
