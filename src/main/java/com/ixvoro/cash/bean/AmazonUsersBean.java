package com.ixvoro.cash.bean;

/**
 * Answer of the Amazon user info (funid 28).
 */
public class AmazonUsersBean {

    private ProtocolHeader result;
    private AmazonUserBean amazon_user_info;

    public AmazonUsersBean() {
    }

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public AmazonUserBean getAmazon_user_info() {
        return amazon_user_info;
    }

    public void setAmazon_user_info(AmazonUserBean amazon_user_info) {
        this.amazon_user_info = amazon_user_info;
    }
}
