/*
 * Parses the response JSON into an FBADIDSettingsBean and forwards it only when its result status
 * is 1. Any other status passes the bean's message to onSettingsError, and request errors pass
 * their message straight through.
 */
package com.ixvoro.cash.ad.settings;

import com.ixvoro.cash.bean.FBADIDSettingsBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class SettingsResultHandler extends AdRequester.ResponseCallback<String> {

    final SettingsLoader owner;

    SettingsResultHandler(SettingsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        FBADIDSettingsBean bean = JsonUtil.fromJson(response, FBADIDSettingsBean.class);
        if (bean.getResult().getStatus() == 1)
            owner.callback.onSettingsLoaded(bean);
        else owner.callback.onSettingsError(bean.getResult().getMsg());
    }

    @Override
    public void onError(String msg) {
        owner.callback.onSettingsError(msg);
    }
}
