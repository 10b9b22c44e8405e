package com.ixvoro.cash.bean;

/**
 * Answer of an order id upload (funid 32): accepted when result.status and status are both 1;
 * erro_msg says why otherwise.
 */
public class OrderIdUploadResultBean {

    private ProtocolHeader result;
    private int status;
    private String erro_msg;

    public OrderIdUploadResultBean() {
    }

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErro_msg() {
        return erro_msg;
    }

    public void setErro_msg(String erro_msg) {
        this.erro_msg = erro_msg;
    }
}
