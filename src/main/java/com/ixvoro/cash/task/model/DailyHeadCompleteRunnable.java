/*
 * When run, has AnnouncementApi.buildTaskParams prepare the parameters for the stored index and
 * deliver them to the model's dailyHeadCompleteListener, which is read at run time.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class DailyHeadCompleteRunnable implements Runnable {
    final TaskModelImpl model;
    final Context context;
    final int index;

    DailyHeadCompleteRunnable(TaskModelImpl taskModel, Context ctx, int idx) {
        model = taskModel;
        context = ctx;
        index = idx;
    }

    @Override
    public void run() {
        AnnouncementApi.buildTaskParams(context, model.dailyHeadCompleteListener, index);
    }
}
