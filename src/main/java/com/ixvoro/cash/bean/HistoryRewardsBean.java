package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the reward history (funid 3): the redeemed cards and the exchanged products.
 */
public class HistoryRewardsBean {

    private List<HistoryRewardBean> datas;

    private List<ProductExchangeHistoryBean> products;

    public List<HistoryRewardBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HistoryRewardBean> datas) {
        this.datas = datas;
    }

    public List<ProductExchangeHistoryBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductExchangeHistoryBean> products) {
        this.products = products;
    }
}
