/*
 * Receives Facebook login results for the LoginManager registered in
 * TaskFragment.initShareAndLogin. On success it sends fbLogin through the presenter and then
 * reloads the task list. Cancel and error are ignored.
 */
package com.ixvoro.cash.task.widget;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback {
    final TaskFragment fragment;

    LoginCallback(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        onLoginResult((LoginResult) obj);
    }

    public void onLoginResult(LoginResult loginResult) {
        // taskId and taskAmount are whatever the fragment's last task click stored.
        fragment.taskPresenter.fbLogin(fragment.context,
                fragment.taskId,
                fragment.taskAmount);
        fragment.taskPresenter.loadTasks(fragment.getActivity());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
    }
}
