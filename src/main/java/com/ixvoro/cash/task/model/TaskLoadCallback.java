/*
 * Delivers the task-list reply to the model's mOnLoadTasksListener after TaskModelImpl.deserialize
 * splits it into top and bottom task lists.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.TaskResponseType;
import com.ixvoro.cash.bean.TasksBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.PrefsHelper;

class TaskLoadCallback extends AdRequester.ResponseCallback<String> {

    final TaskHeadCompleteListener headListener;

    TaskLoadCallback(TaskHeadCompleteListener headListener) {
        this.headListener = headListener;
    }

    @Override
    public void onSuccess(String response) {
        TasksBean tasksBean = headListener.model.deserialize(response);
        headListener.model.mOnLoadTasksListener.onTaskListLoaded(tasksBean.getTop_task_list(), tasksBean.getBottom_task_list());
        // The raw response is cached under "task_offers" only on success, and only after the
        // listener has been called.
        PrefsHelper.putString(headListener.model.mContext, "task_offers", response);
    }

    @Override
    public void onFailure(String response) {
        headListener.model.mOnLoadTasksListener.onTaskListError(TaskResponseType.SERVER_IS_EXCEPTION, response);
    }
}
