/*
 * Receives results from the share dialog set up in TaskFragment.initShareAndLogin. A successful
 * share requests the daily attendance credit for pendingTaskId, which a share task click stored,
 * and then reloads the tasks. Cancel and error do nothing.
 */
package com.ixvoro.cash.task.widget;

import com.ixvoro.cash.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback {
    final TaskFragment fragment;

    ShareCallback(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        onShareResult((Sharer.Result) obj);
    }

    public void onShareResult(Sharer.Result result) {

        fragment.taskRewardActions.requestDailyAttendance(fragment.context, fragment.pendingTaskId, R.id.amount);
        fragment.taskPresenter.loadTasks(fragment.getActivity());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException exception) {

    }
}
