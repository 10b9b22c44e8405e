/*
 * Undoes one pendingCount increment. AmazonTaskAdapter posts it after starting each row animation.
 */
package com.ixvoro.cash.task;

class PendingDecrementTask implements Runnable {
    final AmazonTaskAdapter adapter;

    PendingDecrementTask(AmazonTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        --adapter.pendingCount;
    }
}
