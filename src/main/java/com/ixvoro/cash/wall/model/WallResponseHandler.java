/*
 * Parses the wall reply into a WallInfoBean and tells the model's current WallModelCallback
 * whether the wall has entries or is empty.
 */
package com.ixvoro.cash.wall.model;

import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.WallInfoBean;

class WallResponseHandler extends AdRequester.ResponseCallback<String> {
    final WallRequestTask requestTask;

    WallResponseHandler(WallRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess(String s) {
        // Exceptions from parsing or from the listener are caught and printed, so in that case the
        // listener may get neither onWallLoaded nor onEmpty.
        try {
            LogUtil2.log("wall", "wall_response = " + s);
            WallInfoBean bean = JsonUtil.fromJson(s, WallInfoBean.class);
            // The wall counts as loaded only when the bean and its data list exist and the list
            // holds at least one entry; for example, a body whose datas list is empty goes to
            // onEmpty.
            if (bean != null && bean.getDatas() != null && bean.getDatas().size() > 0) {
                if (requestTask.model.callback != null) {
                    requestTask.model.callback.onWallLoaded(bean);
                }
            } else {
                if (requestTask.model.callback != null) {
                    requestTask.model.callback.onEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String s) {
        // Request failures also become onEmpty, so the listener cannot tell an error from an empty
        // wall.
        if (requestTask.model.callback != null) {
            requestTask.model.callback.onEmpty();
        }
    }
}
