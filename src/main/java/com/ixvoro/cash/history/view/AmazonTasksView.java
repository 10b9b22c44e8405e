package com.ixvoro.cash.history.view;

import com.ixvoro.cash.bean.AmazonTaskHistoryBean;

import java.util.List;

/**
 * The Amazon task history screen as its presenter sees it.
 */
public interface AmazonTasksView {
    void showProgress();

    void showAmazonTasks(List<AmazonTaskHistoryBean> items);

    void hideProgress();

    void showMessage(String error, String describe);
}
