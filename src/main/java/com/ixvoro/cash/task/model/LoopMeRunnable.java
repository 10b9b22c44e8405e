/*
 * Runnable with no arguments of its own that calls AnnouncementApi.collectParams with the model's
 * current mContext and its loopMeCompleteListener.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.util.AnnouncementApi;

class LoopMeRunnable implements Runnable {
    final TaskModelImpl model;

    LoopMeRunnable(TaskModelImpl taskModelImpl) {
        model = taskModelImpl;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(model.mContext, model.loopMeCompleteListener);
    }
}
