/*
 * Runnable that hands the given index and the model's fbInstallHeadCompleteListener to
 * AnnouncementApi.buildTaskParams as the TaskListCallback.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class FbInstallRunnable implements Runnable {
    final TaskModelImpl model;
    final Context context;
    final int index;

    FbInstallRunnable(TaskModelImpl taskModelImpl, Context mContext, int index) {
        this.model = taskModelImpl;
        this.context = mContext;
        this.index = index;
    }

    @Override
    public void run() {
        // Uses the context captured at construction, not model.mContext as it stands when run.
        AnnouncementApi.buildTaskParams(context, model.fbInstallHeadCompleteListener, index);
    }
}
