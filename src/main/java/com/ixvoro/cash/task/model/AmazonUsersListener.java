/*
 * Parses the user-request reply into an AmazonUsersBean and reports to the owning
 * AmazonTaskModel's taskCallback. Success passes the user info to onUser, and a rejection or a
 * transport error passes its text to onMessage.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.AmazonUsersBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class AmazonUsersListener extends AdRequester.ResponseCallback<String> {
    final AmazonUsersCallback owner;

    AmazonUsersListener(AmazonUsersCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        // A null body, or a body that parses to a null bean, makes no callback at all.
        if (response != null) {
            AmazonUsersBean bean = JsonUtil.fromJson(response, AmazonUsersBean.class);
            // Only status 1 counts as success; other statuses pass the server's message to
            // onMessage.
            if (bean != null && bean.getResult().getStatus() == 1) {
                owner.owner.taskCallback.onUser(bean.getAmazon_user_info());
            } else if (bean != null) {
                owner.owner.taskCallback.onMessage(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(String error) {
        // The transport error text goes through the same onMessage used for server rejections.
        owner.owner.taskCallback.onMessage(error);
    }
}
