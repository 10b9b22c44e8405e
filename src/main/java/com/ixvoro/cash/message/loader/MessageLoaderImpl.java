/*
 * Fetches messages in two steps. First, LoadTask collects request parameters through
 * AnnouncementApi. Then onListReady sends them with AdRequester to the URL built by ApiConfig. The
 * context and callback fields are shared with LoadTask and MessageResponseCallback, which read
 * them directly.
 */
package com.ixvoro.cash.message.loader;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class MessageLoaderImpl implements MessageLoader, TaskListCallback {

    /**
     * Package-private so LoadTask and MessageResponseCallback can read it; it is overwritten on
     * each loadMessages call.
     */
    Context context;

    Callback callback;

    @Override
    public void loadMessages(Context context, MessageLoaderImpl.Callback callback) {

        // Both fields are set before the task is posted, because LoadTask reads context when it
        // runs and the response path reads callback.
        this.context = context;

        this.callback = callback;

        AppExecutors.postAsync(new LoadTask(this));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> requestParams) {

        String apiUrl = ApiConfig.buildUrl("39");

        MessageResponseCallback responseCallback = new MessageResponseCallback(this);
        AdRequester.request(context, apiUrl, responseCallback, requestParams);
    }

    public interface Callback {

        void onSuccess(List<MessageBean> messages);

        void onError(String errorMsg);
    }
}
