/*
 * Turns the announcement endpoint's reply into calls on the loader's stored listener: a parsed
 * list and next-refresh value on success, or the message on failure.
 */
package com.ixvoro.cash.announce;

import android.util.Log;

import com.ixvoro.cash.bean.AnnouncementsBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.google.gson.JsonSyntaxException;

class AnnouncementResponseHandler extends AdRequester.ResponseCallback<String> {

    final AnnouncementLoader loader;
    AnnouncementResponseHandler(AnnouncementLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onSuccess(String response) {
        try {
            Log.i("anno", "response:" + response);
            AnnouncementsBean bean = JsonUtil.fromJson(response, AnnouncementsBean.class);
            // Relies on load having already set the listener on the loader.
            loader.listener.onAnnouncements(bean.getDatas(), bean.getNext_time());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        loader.listener.onError(msg);
    }
}
