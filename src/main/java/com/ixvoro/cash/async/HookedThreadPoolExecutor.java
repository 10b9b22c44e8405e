/*
 * A ThreadPoolExecutor that forwards its per-task hooks to a NamedThreadPool.ThreadPoolCallback;
 * NamedThreadPool uses it only when a callback is supplied, and otherwise uses a plain executor.
 */
package com.ixvoro.cash.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class HookedThreadPoolExecutor extends ThreadPoolExecutor {
    final NamedThreadPool pool;
    final NamedThreadPool.ThreadPoolCallback callback;

    HookedThreadPoolExecutor(NamedThreadPool pool, int corePoolSize, int maximumPoolSize, long timeout, TimeUnit unit, BlockingQueue<Runnable> queue, RejectedExecutionHandler rejectionHandler,
        NamedThreadPool.ThreadPoolCallback callback) {
        super(corePoolSize, maximumPoolSize, timeout, unit, queue, rejectionHandler);
        this.pool = pool;
        this.callback = callback;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // Runs on the worker thread t just before r starts, so changes made to t here apply while
        // r runs.
        callback.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // t is the exception that ended r, or null if r completed normally.
        callback.afterExecute(r, t);
    }
    
}
