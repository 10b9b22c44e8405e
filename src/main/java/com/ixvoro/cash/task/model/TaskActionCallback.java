/*
 * Contract for starting one task by position, or a task's detail, with each reporting to an
 * AmazonTaskModel listener.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

public interface TaskActionCallback {
    void startTask(Context ctx, int pos, AmazonTaskModel.TaskResultListener listener);
    void startTaskDetail(Context ctx, AmazonTaskModel.TaskListResultListener listener);
}
