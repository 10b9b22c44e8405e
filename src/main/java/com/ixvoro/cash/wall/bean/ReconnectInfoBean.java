package com.ixvoro.cash.wall.bean;

import java.util.List;

/**
 * Answer of funid 47: the reconnect campaigns of the user.
 */
public class ReconnectInfoBean {

    private List<ReconnectBean> datas;

    public List<ReconnectBean> getDatas() {
        return datas;
    }

    @Override
    public String toString() {
        return "ReconnectInfoBean{" +
                "datas=" + datas +
                '}';
    }
}
