package com.ixvoro.cash.wall.bean;

/**
 * Status of a sign day ({@link ReconnectSignBean#getStatus()}): already signed, still to come, or
 * the day that can be signed now (the row that shows an amount).
 */
public enum ReconnectStateType {
    SIGNED(1),
    UNSIGNED(2),
    CURRENTSIGN(3);

    private final int state;

    ReconnectStateType(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
