/*
 * When run, has AnnouncementApi.collectParams gather parameters for the owning AmazonTaskModel's
 * context and pass them to its headCompleteListener, with no position.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.util.AnnouncementApi;

class ModelRefreshRunnable implements Runnable {
    final AmazonTaskModel owner;

    ModelRefreshRunnable(AmazonTaskModel taskModel) {
        owner = taskModel;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(owner.context, owner.headCompleteListener);
    }
}
