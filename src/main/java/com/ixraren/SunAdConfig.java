package com.ixraren;

/**
 * SDK-wide settings handed to the SDK's init: how many ads a request brings and which creative
 * sizes. Channel and download type are not set by this app and stay unset.
 */
public class SunAdConfig {

    private int adsNum;

    private String creatives;

    private String channel;

    private Integer downloadType;

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public int getAdsNum() {
        return adsNum;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public String getCreatives() {
        return creatives;
    }

    public String getChannel() {
        return channel;
    }

    public Integer getDownloadType() {
        return downloadType;
    }
}
