package com.ixvoro.cash.bean;

/**
 * The answer to a ticket prize claim: status 1 when the prize was paid.
 */
public class TicketObtainRewarnBean {

    private ProtocolHeader result;
    private int status;

    public ProtocolHeader getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
