package com.ixvoro.cash.bean;

import java.util.List;

/**
 * Answer of the task list (funid 36): the header entries and the card list.
 */
public class TasksBean {

    private ProtocolHeader result;
    private List<TaskBaseBean> top_task_list;
    private List<TaskBaseBean> bottom_task_list;

    public TasksBean() {
    }

    public ProtocolHeader getResult() {
        return result;
    }

    public void setResult(ProtocolHeader result) {
        this.result = result;
    }

    public List<TaskBaseBean> getTop_task_list() {
        return top_task_list;
    }

    public void setTop_task_list(List<TaskBaseBean> top_task_list) {
        this.top_task_list = top_task_list;
    }

    public List<TaskBaseBean> getBottom_task_list() {
        return bottom_task_list;
    }

    public void setBottom_task_list(List<TaskBaseBean> bottom_task_list) {
        this.bottom_task_list = bottom_task_list;
    }
}
