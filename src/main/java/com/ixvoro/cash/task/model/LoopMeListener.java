/*
 * Reports the outcome of LoopMeCallback's request to the owning TaskModelImpl's mLoopMeListener,
 * if one is set. A parsed LoopMeBean with status 1 calls onLoopMeReady. Any other status, a null
 * bean or a transport error calls onLoopMeFailed.
 */
package com.ixvoro.cash.task.model;

import com.ixvoro.cash.bean.LoopMeBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class LoopMeListener extends AdRequester.ResponseCallback<String> {
    final LoopMeCallback owner;

    LoopMeListener(LoopMeCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        LoopMeBean bean = JsonUtil.fromJson(response, LoopMeBean.class);
        if (bean != null && bean.getStatus() == 1) {
            if (owner.owner.mLoopMeListener != null) {
                owner.owner.mLoopMeListener.onLoopMeReady();
            }
        } else if (owner.owner.mLoopMeListener != null) {
            owner.owner.mLoopMeListener.onLoopMeFailed();
        }
    }

    @Override
    public void onError(String error) {
        if (owner.owner.mLoopMeListener != null) {
            // The error text is dropped, because onLoopMeFailed takes no arguments.
            owner.owner.mLoopMeListener.onLoopMeFailed();
        }
    }
}
