/*
 * Runnable that hands the given index, the context captured at construction and the model's
 * fbLoginHeadCompleteListener to AnnouncementApi.buildTaskParams.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class FbLoginRunnable implements Runnable {
    final TaskModelImpl model;
    final Context context;
    final int index;

    FbLoginRunnable(TaskModelImpl task2, Context context, int index) {
        model = task2;
        this.context = context;
        this.index = index;
    }

    @Override
    public void run() {
        AnnouncementApi.buildTaskParams(context, model.fbLoginHeadCompleteListener, index);
    }
}
