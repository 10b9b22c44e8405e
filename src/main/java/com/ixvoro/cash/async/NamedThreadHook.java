/*
 * Before each task, gives the worker thread the name and priority carried by a NamedPriorityTask,
 * and leaves other runnables untouched; afterExecute does nothing, so a new name stays on the
 * worker for later tasks.
 */
package com.ixvoro.cash.async;

class NamedThreadHook implements NamedThreadPool.ThreadPoolCallback {
    final LazyExecutorHolder holder;
    NamedThreadHook(LazyExecutorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
    };

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        if (r instanceof LazyExecutorHolder.NamedPriorityTask) {
            LazyExecutorHolder.NamedPriorityTask task = (LazyExecutorHolder.NamedPriorityTask) r;
            if (task.name != null) {
                // A null name keeps whatever name the worker already has.
                t.setName(task.name);
            }
            // priority must lie in 1..10, because Thread.setPriority rejects other values, and the
            // field defaults to 0 when left unset.
            t.setPriority(task.priority);
        }
    };
}
