/*
 * View contract for the Amazon task screen, driven by AmazonTaskPresenter: it shows a task list,
 * user, message or error code, and toggles the loading indicator.
 */
package com.ixvoro.cash.task.view;

import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.bean.AmazonUserBean;

import java.util.List;

public interface AmazonTaskView {

    void showTaskList(int productType,AmazonUserBean amazonUserBean, List<AmazonTaskBean> list, String message);
    void showUser(AmazonUserBean userBean);
    void showMessage(String msg);
    void showErrorCode(int code);
    void showLoading();
    void hideLoading();


}
