/*
 * Holds the context and listener for the latest Amazon task request and posts the work through
 * AppExecutors.postAsync. startTaskDetail posts a ModelRefreshRunnable, and startTask posts a
 * ModelNotifyRunnable that carries the task type. Each call overwrites the stored context and
 * listener fields. The three TaskListCallback instances are built with this model once per
 * instance and reused by every call.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.AmazonUserBean;
import com.ixvoro.cash.task.callback.TaskListCallback;

import java.util.List;

public class AmazonTaskModel implements TaskActionCallback{

    Context context;
    TaskListResultListener callback;
    /**
     * Despite the names, taskCallback holds a UserResultListener and userCallback holds a
     * TaskResultListener. startTask fills userCallback, and neither startTaskDetail nor startTask
     * assigns taskCallback.
     */
    UserResultListener taskCallback;
    TaskResultListener userCallback;
    TaskListCallback headCompleteListener = new AmazonTasksCallback(this);
    TaskListCallback userCompleteListener = new AmazonUsersCallback(this);
    TaskListCallback taskListCompleteListener = new ProductTaskCompleteCallback(this);


    @Override
    public void startTaskDetail(Context context, TaskListResultListener callback) {
        this.context = context;
        this.callback = callback;
        AppExecutors.postAsync(new ModelRefreshRunnable(this));
    }

    @Override
    public void startTask(Context context, int taskType, TaskResultListener callbask) {
        this.context = context;
        this.userCallback = callbask;
        AppExecutors.postAsync(new ModelNotifyRunnable(this, taskType));
    }

    public interface TaskListResultListener {
        void onTaskList(int productType,AmazonUserBean userBean, List<AmazonTaskBean> taskBeen, String message);
        void onMessage(String message);
    }

    public interface UserResultListener {
        void onUser(AmazonUserBean userBean);
        void onMessage(String message);
    }

    public interface TaskResultListener {
        void onError(int errorCode);
        void onMessage(String message);
    }

}
