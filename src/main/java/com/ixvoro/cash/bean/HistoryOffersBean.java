package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the offer history (funid 37).
 */
public class HistoryOffersBean {

    private List<HistoryOfferBean> datas;

    public List<HistoryOfferBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HistoryOfferBean> datas) {
        this.datas = datas;
    }
}
