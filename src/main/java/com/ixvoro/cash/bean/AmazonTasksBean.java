package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the Amazon task list (funid 29).
 */
public class AmazonTasksBean {

    private ProtocolHeader result;
    private int is_fresh;
    private AmazonUserBean amzon_user_info;
    private List<AmazonTaskBean> business_tasks;
    /** banner picture URL */
    private String banner;

    public AmazonTasksBean() {
    }

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public int getIs_fresh() {
        return is_fresh;
    }

    public void setIs_fresh(int is_fresh) {
        this.is_fresh = is_fresh;
    }

    public AmazonUserBean getAmzon_user_info() {
        return amzon_user_info;
    }

    public void setAmzon_user_info(AmazonUserBean amzon_user_info) {
        this.amzon_user_info = amzon_user_info;
    }

    public List<AmazonTaskBean> getBusiness_tasks() {
        return business_tasks;
    }

    public void setBusiness_tasks(List<AmazonTaskBean> business_tasks) {
        this.business_tasks = business_tasks;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
