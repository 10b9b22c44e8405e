package com.ixvoro.cash.bean;

/**
 * Answer of the LoopMe video check (funid 21): status 1 lets the video play.
 */
public class LoopMeBean {

    private int status;

    public LoopMeBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
