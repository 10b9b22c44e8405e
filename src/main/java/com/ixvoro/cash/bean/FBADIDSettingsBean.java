package com.ixvoro.cash.bean;

import java.util.List;

/**
 * The ad-placement switches answer (funid 35): each entry tells whether a placement is open.
 */
public class FBADIDSettingsBean {

    private ProtocolHeader result;
    private List<FBADIDSettingBean> data;

    public ProtocolHeader getResult() {
        return result;
    }

    public List<FBADIDSettingBean> getData() {
        return data;
    }
}
