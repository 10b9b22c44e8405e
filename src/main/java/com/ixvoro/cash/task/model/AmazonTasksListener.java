/*
 * Parses the task-list reply into an AmazonTasksBean and reports to the owning AmazonTaskModel's
 * callback. A status of 1 passes the fresh flag, user info, business tasks and banner to
 * onTaskList. Any other status passes the server's message to onMessage, and a transport error
 * passes its text to onMessage as well.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.AmazonTasksBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class AmazonTasksListener extends AdRequester.ResponseCallback<String> {
    final AmazonTasksCallback owner;

    AmazonTasksListener(AmazonTasksCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        // A null body is ignored, so neither onTaskList nor onMessage is called.
        if (response != null) {
            AmazonTasksBean bean = JsonUtil.fromJson(response, AmazonTasksBean.class);
            // If fromJson returns null for the body, neither branch runs and no callback is made.
            if (bean != null && bean.getResult().getStatus() == 1) {
                owner.owner.callback.onTaskList(
                        bean.getIs_fresh(),
                        bean.getAmzon_user_info(),
                        bean.getBusiness_tasks(),
                        bean.getBanner()
                );
            } else if (bean != null) {
                owner.owner.callback.onMessage(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(String error) {
        // Transport errors share onMessage with server rejections, so the receiver cannot tell
        // them apart by which method was called.
        owner.owner.callback.onMessage(error);
    }
}
