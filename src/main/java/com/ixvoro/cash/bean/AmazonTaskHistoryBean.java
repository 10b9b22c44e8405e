package com.ixvoro.cash.bean;

/**
 * One completed Amazon task of the task history: the task, when it was completed and an optional
 * tag picture.
 */
public class AmazonTaskHistoryBean {

    private AmazonTaskBean business_task;

    private String create_time;

    private String tag_img;

    public AmazonTaskBean getBusiness_task() {
        return business_task;
    }

    public void setBusiness_task(AmazonTaskBean business_task) {
        this.business_task = business_task;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }
}
