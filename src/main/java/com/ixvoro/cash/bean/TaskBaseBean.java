package com.ixvoro.cash.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the task list (funid 36): a panel of the task tab, or one of its children
 * (offer-wall children are parsed as WallTaskBean, so the field names are the JSON keys).
 * task_type_id says what a click does (1 earn more, 2 daily offer, 3 daily sign, 4 claim,
 * 5 share, 6 like page, 9 app wall, 11 recharge, 12 exchange, 16 invite, 17 Amazon, 18 lottery,
 * 19 wall offer, 23 fixed-time gold, 24 tickets, 25 install Facebook, 26 Facebook login,
 * 10001 ad row).
 */
public class TaskBaseBean implements Serializable {

    private int task_pannel_id;
    private int task_id;
    private int task_type_id;
    private String task_name;
    /** icon URL */
    private String task_icon;
    /** tag icon URL */
    private String task_tags_icon;
    private String task_desc;
    /** coins */
    private int task_amount;
    /** 1 when the entry holds children */
    private int task_is_dir;
    /** how many children show */
    private int task_childs_imp_size;
    /** 1 when a "more" arrow shows */
    private int task_show_more;
    private List<TaskBaseBean> task_childrens;
    /** milliseconds until a fixed-time reward can be claimed */
    private long remain_time;
    /** ad placement of an ad row */
    private String task_ad_pid;
    private String task_title_tips;
    /** picture URLs of an offer */
    private List<String> creatives;

    public TaskBaseBean() {
    }

    public int getTask_pannel_id() {
        return task_pannel_id;
    }

    public void setTask_pannel_id(int task_pannel_id) {
        this.task_pannel_id = task_pannel_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_type_id() {
        return task_type_id;
    }

    public void setTask_type_id(int task_type_id) {
        this.task_type_id = task_type_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public String getTask_tags_icon() {
        return task_tags_icon;
    }

    public void setTask_tags_icon(String task_tags_icon) {
        this.task_tags_icon = task_tags_icon;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public int getTask_amount() {
        return task_amount;
    }

    public void setTask_amount(int task_amount) {
        this.task_amount = task_amount;
    }

    public int getTask_is_dir() {
        return task_is_dir;
    }

    public void setTask_is_dir(int task_is_dir) {
        this.task_is_dir = task_is_dir;
    }

    public int getTask_childs_imp_size() {
        return task_childs_imp_size;
    }

    public void setTask_childs_imp_size(int task_childs_imp_size) {
        this.task_childs_imp_size = task_childs_imp_size;
    }

    public int getTask_show_more() {
        return task_show_more;
    }

    public void setTask_show_more(int task_show_more) {
        this.task_show_more = task_show_more;
    }

    public List<TaskBaseBean> getTask_childrens() {
        return task_childrens;
    }

    public void setTask_childrens(List<TaskBaseBean> task_childrens) {
        this.task_childrens = task_childrens;
    }

    public long getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time;
    }

    public String getTask_ad_pid() {
        return task_ad_pid;
    }

    public void setTask_ad_pid(String task_ad_pid) {
        this.task_ad_pid = task_ad_pid;
    }

    public String getTask_title_tips() {
        return task_title_tips;
    }

    public void setTask_title_tips(String task_title_tips) {
        this.task_title_tips = task_title_tips;
    }

    public List<String> getCreatives() {
        return creatives;
    }

    public void setCreatives(List<String> creatives) {
        this.creatives = creatives;
    }
}
