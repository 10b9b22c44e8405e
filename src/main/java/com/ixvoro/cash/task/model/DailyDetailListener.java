/*
 * Logs and parses the reply to DailyDetailCallback's request, then hands the DailyDetailBean and
 * the owning TaskModelImpl's mContext to mDaliyDetailListener. Malformed JSON and transport
 * failures both go to onDailyDetailError: the first with the parser's exception message, the
 * second with the error text.
 */
package com.ixvoro.cash.task.model;

import android.content.res.Resources;

import com.ixvoro.cash.bean.DailyDetailBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.google.gson.JsonSyntaxException;

class DailyDetailListener extends AdRequester.ResponseCallback<String> {
    final DailyDetailCallback owner;

    DailyDetailListener(DailyDetailCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The raw body is logged under the "daily" tag before parsing, so it can still be seen
            // when parsing fails.
            LogUtil2.log("daily", "response = " + response);
            DailyDetailBean bean = JsonUtil.fromJson(response, DailyDetailBean.class);
            bean.getStatus();
            // Every parsed reply is passed to onDailyDetail whatever its status.
            owner.owner.mDaliyDetailListener.onDailyDetail(owner.owner.mContext, bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // The receiver gets the parser's own message here, not a fixed status text.
            owner.owner.mDaliyDetailListener.onDailyDetailError(e.getMessage());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        owner.owner.mDaliyDetailListener.onDailyDetailError(error);
    }
}
