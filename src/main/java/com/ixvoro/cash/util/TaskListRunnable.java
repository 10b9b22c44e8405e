package com.ixvoro.cash.util;

import com.ixvoro.cash.task.callback.TaskListCallback;

import java.util.List;

/**
 * A {@link Runnable} to send ready task list to callback.
 */
final class TaskListRunnable implements Runnable {

    final TaskListCallback callback;

    final List list;

    TaskListRunnable(TaskListCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    /**
     * Calls back on whichever thread runs this, passing the list through unchanged.
     */
    @Override
    public void run() {
        callback.onListReady(list);
    }
}
