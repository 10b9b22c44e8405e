/*
 * Actions the Amazon task screen asks of its presenter: load or refresh the task detail, and start
 * a task of a given product type.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

public interface AmazonTaskCallback {

    void loadTaskDetail(Context context);
    void refreshTaskDetail(Context context);
    void startTask(Context context,int productType);

}
