/*
 * Fetches announcements in two hops. load stores the context and callback and posts a background
 * task that gathers request parameters. When they arrive through onListReady, the request is sent,
 * and its response handler reports to the stored callback. The task and the handler read these
 * fields, so load must run before either of them.
 */
package com.ixvoro.cash.announce;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.AnnouncementBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class AnnouncementLoader implements AnnouncementSource, TaskListCallback {

    Context context;
    AnnouncementCallback listener;

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String url = ApiConfig.buildUrl("11");
        AdRequester.ResponseCallback<String> callback = new AnnouncementResponseHandler(this);
        AdRequester.request(context, url, callback, params);
    }

    @Override
    public void load(Context context, AnnouncementCallback listener) {
        this.listener = listener;
        this.context = context;
        AppExecutors.postAsync(new AnnouncementLoadTask(this));
    }

    /**
     * Receives the parsed announcement list with the server's next refresh value, or an error
     * message.
     */
    public interface AnnouncementCallback {
        void onAnnouncements(List<AnnouncementBean> list, int refresh_time);
        void onError(String msg);
    }
}
