/*
 * Plain data holder for two id strings and an int setting. It has no-argument and all-field
 * constructors, getters and setters, and a toString that lists every field.
 */
package com.ixvoro.cash.bean;

public class FBADIDSettingBean {

    private String fb_pid;
    private String sp_pid;
    /**
     * Stored as an int, not a boolean; nothing here gives meaning to its values.
     */
    private int open;

    public FBADIDSettingBean() {

    }

    public FBADIDSettingBean(String fb_pid, String sp_pid, int open) {
        this.fb_pid = fb_pid;
        this.sp_pid = sp_pid;
        this.open = open;
    }

    public String getFb_pid() {
        return fb_pid;
    }

    public void setFb_pid(String fb_pid) {
        this.fb_pid = fb_pid;
    }

    public String getSp_pid() {
        return sp_pid;
    }

    public void setSp_pid(String sp_pid) {
        this.sp_pid = sp_pid;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "FBADIDSettingBean{" +
                "fb_pid='" + fb_pid + '\'' +
                ", sp_pid='" + sp_pid + '\'' +
                ", open=" + open +
                '}';
    }
}
