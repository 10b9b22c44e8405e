package com.ixvoro.cash.bean;

import com.ixvoro.cash.wall.bean.WallTaskBean;

import java.util.List;

/**
 * Answer of the invalid-offer list: the result header and the offers that were not counted.
 */
public class InvalidOffersBean {

    private ProtocolHeader result;

    private List<WallTaskBean> un_active_offers;

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public List<WallTaskBean> getUn_active_offers() {
        return un_active_offers;
    }

    public void setUn_active_offers(List<WallTaskBean> un_active_offers) {
        this.un_active_offers = un_active_offers;
    }
}
