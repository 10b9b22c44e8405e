package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * The "result" object of a server answer: status 1 is success, msg says why otherwise.
 */
public class ProtocolHeader implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
