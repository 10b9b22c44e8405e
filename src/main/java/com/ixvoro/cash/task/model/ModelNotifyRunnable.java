/*
 * When run, has AnnouncementApi.buildTaskParams prepare the parameters for the stored position and
 * deliver them to the owning AmazonTaskModel's taskListCompleteListener.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.util.AnnouncementApi;

class ModelNotifyRunnable implements Runnable {
    final AmazonTaskModel owner;
    final int position;

    ModelNotifyRunnable(AmazonTaskModel taskModel, int pos) {
        owner = taskModel;
        position = pos;
    }

    @Override
    public void run() {
        AnnouncementApi.buildTaskParams(owner.context, owner.taskListCompleteListener, position);
    }
}
