package com.ixvoro.cash.bean;

/**
 * One completed offer of the offer history (funid 37): the task, when it was credited
 * (yyyy-MM-dd HH:mm:ss) and the coins it earned.
 */
public class HistoryOfferBean {

    private TaskBaseBean task;

    private String date;

    private int amount;

    public TaskBaseBean getTask() {
        return task;
    }

    public void setTask(TaskBaseBean task) {
        this.task = task;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
