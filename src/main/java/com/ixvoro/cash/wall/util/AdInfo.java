package com.ixvoro.cash.wall.util;

/**
 * An offer to open: its id, the app's package, its click (tracking) link and, once resolved, the
 * store address the link leads to.
 */
public class AdInfo {

    private final String id;
    private final String packageName;
    private final String clickUrl;
    private final long clickTime;
    private String storeUrl;

    public AdInfo(String id, String packageName, String clickUrl, long clickTime) {
        this.id = id;
        this.packageName = packageName;
        this.clickUrl = clickUrl;
        this.clickTime = clickTime;
    }

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public long getClickTime() {
        return clickTime;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
