package com.ixvoro.cash.bean;

/**
 * Answer of a task credit (funid 5): daily attendance, Facebook login or install. status 1 is
 * success; tasktype 3 with a server exception means the task was already done.
 */
public class DailyAttendanceBean {

    private int status;
    private int tasktype;
    /** the balance after the credit */
    private int balance;

    public DailyAttendanceBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTasktype() {
        return tasktype;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
