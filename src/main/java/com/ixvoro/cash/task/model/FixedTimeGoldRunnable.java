/*
 * Runnable that passes the task type and index to AnnouncementApi.buildFixedTimeGoldParams with
 * the model's fixedTimeReceiveGoldListener. Unlike the Facebook runnables, it reads model.mContext
 * when it runs.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.util.AnnouncementApi;

class FixedTimeGoldRunnable implements Runnable {
    final TaskModelImpl model;
    final int index;
    final int taskType;

    FixedTimeGoldRunnable(TaskModelImpl task2, int taskType, int index) {
        model = task2;
        this.taskType = taskType;
        this.index = index;
    }

    @Override
    public void run() {
        AnnouncementApi.buildFixedTimeGoldParams(model.mContext, taskType, index, model.fixedTimeReceiveGoldListener);
    }
}
