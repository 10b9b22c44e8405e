/*
 * Parses the reply to ProductTaskCompleteCallback's request and reports to the owning
 * AmazonTaskModel's userCallback. On status 1 the bean's balance goes to onError. Otherwise a
 * message goes to onMessage, and a null body makes no callback.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.ProductTaskCompleteBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class ProductTaskCompleteListener extends AdRequester.ResponseCallback<String> {
    final ProductTaskCompleteCallback owner;

    ProductTaskCompleteListener(ProductTaskCompleteCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            ProductTaskCompleteBean bean = JsonUtil.fromJson(response, ProductTaskCompleteBean.class);
            if (bean != null && bean.getResult().getStatus() == 1) {
                owner.owner.userCallback.onError(bean.getBalance());
            } else {
                // If parsing gives a null bean, the raw response body is passed on as the message.
                owner.owner.userCallback.onMessage(bean != null ? bean.getResult().getMsg() : response);
            }
        }
    }

    @Override
    public void onError(String error) {
        owner.owner.userCallback.onMessage(error);
    }
}
