/*
 * Instead of throwing, a task refused by a full pool is added to that pool's pending queue, from
 * which NamedThreadPool's periodic cleanup task resubmits one task per pool each cycle.
 */
package com.ixvoro.cash.async;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class QueueingRejectionHandler implements RejectedExecutionHandler {
    final NamedThreadPool pool;
    QueueingRejectionHandler(NamedThreadPool pool) {
        this.pool = pool;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Takes the same lock as runPendingTask, so an offer cannot interleave with a
        // poll-and-resubmit on the same queue.
        synchronized (pool.queueLock) {
            pool.pendingTasks.offer(r);
        }
    }
}
