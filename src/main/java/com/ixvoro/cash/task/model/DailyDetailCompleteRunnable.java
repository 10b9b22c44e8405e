/*
 * When run, has AnnouncementApi.buildTaskParams prepare the parameters for the stored index and
 * deliver them to the model's dailyDetailCompleteListener. That listener is read at run time, not
 * at construction.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class DailyDetailCompleteRunnable implements Runnable {
    final TaskModelImpl model;
    final Context context;
    final int index;

    DailyDetailCompleteRunnable(TaskModelImpl taskModel, Context ctx, int idx) {
        model = taskModel;
        context = ctx;
        index = idx;
    }

    @Override
    public void run() {
        AnnouncementApi.buildTaskParams(context, model.dailyDetailCompleteListener, index);
    }
}
