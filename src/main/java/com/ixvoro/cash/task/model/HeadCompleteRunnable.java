/*
 * When run, has AnnouncementApi.buildTaskParams prepare the parameters for a fixed index of 0 and
 * deliver them to the model's taskHeadCompleteListener.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class HeadCompleteRunnable implements Runnable {
    final TaskModelImpl model;
    final Context context;

    HeadCompleteRunnable(TaskModelImpl taskModel, Context ctx) {
        model = taskModel;
        context = ctx;
    }

    @Override
    public void run() {
        AnnouncementApi.buildTaskParams(context, model.taskHeadCompleteListener, 0);
    }
}
