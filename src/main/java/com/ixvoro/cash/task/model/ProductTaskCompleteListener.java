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
    public void onSuccess(String s1) {
        // A null body is ignored and no balance callback is made.
        if (s1 != null) {
            ProductTaskCompleteBean bean = JsonUtil.fromJson(s1, ProductTaskCompleteBean.class);
            // Only status 1 delivers the balance; other statuses report the server's message.
            if (bean != null && bean.getResult().getStatus() == 1) {
                owner.owner.userCallback.onError(bean.getBalance());
            } else {
                owner.owner.userCallback.onMessage(bean != null ? bean.getResult().getMsg() : s1);
            }
        }
    }

    @Override
    public void onError(String s1) {
        owner.owner.userCallback.onMessage(s1);
    }
}
