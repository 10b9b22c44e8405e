package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * One Amazon product task: browse (business_type 0), buy (1) or review (2) a product.
 * business_instruction and business_how_to_do use '#' as line break; product_url holds
 * "product/<id>/".
 */
public class AmazonTaskBean implements Serializable {

    private int task_id;
    private String task_icon;
    private String task_name;
    private String task_desc;
    private String product_old_price;
    private int task_amount;
    private int business_type;
    private int business_id;
    private String product_banner;
    private String business_instruction;
    private String business_how_to_do;
    private String product_url;

    public AmazonTaskBean() {
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getProduct_old_price() {
        return product_old_price;
    }

    public void setProduct_old_price(String product_old_price) {
        this.product_old_price = product_old_price;
    }

    public int getTask_amount() {
        return task_amount;
    }

    public void setTask_amount(int task_amount) {
        this.task_amount = task_amount;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getProduct_banner() {
        return product_banner;
    }

    public void setProduct_banner(String product_banner) {
        this.product_banner = product_banner;
    }

    public String getBusiness_instruction() {
        return business_instruction;
    }

    public void setBusiness_instruction(String business_instruction) {
        this.business_instruction = business_instruction;
    }

    public String getBusiness_how_to_do() {
        return business_how_to_do;
    }

    public void setBusiness_how_to_do(String business_how_to_do) {
        this.business_how_to_do = business_how_to_do;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }
}
