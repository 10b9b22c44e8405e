/*
 * Connects an AmazonTaskView to an AmazonTaskModel. View actions go to the model with this
 * presenter as the listener, and each result callback updates the view and then hides the loading
 * indicator. The presenter implements all three model listener interfaces, and because they
 * declare the same onMessage signature, one method answers all of them.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.AmazonUserBean;
import com.ixvoro.cash.task.view.AmazonTaskView;
import com.ixvoro.cash.task.model.AmazonTaskModel;
import com.ixvoro.cash.task.model.TaskActionCallback;

import java.util.List;

public class AmazonTaskPresenter implements AmazonTaskCallback, AmazonTaskModel.TaskResultListener, AmazonTaskModel.UserResultListener, AmazonTaskModel.TaskListResultListener {
    private AmazonTaskView view;
    private TaskActionCallback model;

    public AmazonTaskPresenter(AmazonTaskView view) {
        this.view = view;
        model = new AmazonTaskModel();
    }

    @Override
    public void loadTaskDetail(Context context) {
        view.showLoading();
        model.startTaskDetail(context,this);
    }

    @Override
    public void refreshTaskDetail(Context context) {
        // Unlike loadTaskDetail, this shows no loading indicator first, yet onTaskList still calls
        // hideLoading.
        model.startTaskDetail(context, this);
    }

    @Override
    public void startTask(Context context,int productType) {
        view.showLoading();
        model.startTask(context, productType, this);
    }

    @Override
    public void onTaskList(int productType,AmazonUserBean userBean, List<AmazonTaskBean> list, String message) {
        view.showTaskList(productType,userBean,list,message);
        view.hideLoading();
    }

    @Override
    public void onUser(AmazonUserBean userBean) {
        view.showUser(userBean);
        view.hideLoading();
    }

    @Override
    public void onError(int code) {
        view.showErrorCode(code);
        view.hideLoading();
    }

    @Override
    public void onMessage(String message) {
        view.showMessage(message);
        view.hideLoading();
    }

}
