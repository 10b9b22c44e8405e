/*
 * Serializable record of one redemption: the product, a redeem time and code kept as strings, an
 * int status, and an address, with accessors and a toString.
 */
package com.ixvoro.cash.bean;

import com.ixvoro.cash.reward.bean.ProductBean;

import java.io.Serializable;

/**
 * Java serialization also needs the product and address beans to be serializable whenever those
 * fields are non-null, or writing an instance fails.
 */
public class ProductExchangeHistoryBean implements Serializable{

    private ProductBean product;

    /**
     * Kept as text; no parsing or format is applied here.
     */
    private String redeem_time;

    private String redeem_code;

    /**
     * Raw int; nothing here maps its values to meanings.
     */
    private int status;

    private AddressBean address;

    public ProductExchangeHistoryBean() {
    }

    public ProductExchangeHistoryBean(ProductBean product, String redeem_time, String redeem_code, int status, AddressBean address) {
        this.product = product;
        this.redeem_time = redeem_time;
        this.redeem_code = redeem_code;
        this.status = status;
        this.address = address;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getRedeem_time() {
        return redeem_time;
    }

    public void setRedeem_time(String redeem_time) {
        this.redeem_time = redeem_time;
    }

    public String getRedeem_code() {
        return redeem_code;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // The address is quoted like a string and printed before the code, so the output order
        // differs from the field order.
        return "ProductExchangeHistoryBean{" +
                "product=" + product +
                ", redeem_time='" + redeem_time + '\'' +
                ", address='" + address + '\'' +
                ", redeem_code='" + redeem_code + '\'' +
                ", status=" + status +
                '}';
    }
}
