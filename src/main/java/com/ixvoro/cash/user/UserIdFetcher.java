/*
 * Fetches a user id in two steps. requestUid stores the callback and context and posts
 * UidFetchTask to the background executor. When the params are collected, onListReady sends them
 * to the URL ApiConfig builds from "7", with UidResponseListener reporting through the stored
 * callback. A second requestUid before the first finishes overwrites the shared fields.
 */
package com.ixvoro.cash.user;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class UserIdFetcher implements UidLoader, TaskListCallback {

    UidCallback callback;
    Context context;

    @Override
    public void requestUid(Context context, UidCallback callback) {
        this.callback = callback;
        this.context = context;
        AppExecutors.postAsync(new UidFetchTask(this));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String url = ApiConfig.buildUrl("7");
        UidResponseListener listener = new UidResponseListener(this);
        AdRequester.request(context, url, listener, params);
    }

    public interface UidCallback {
        /**
         * Per UidResponseListener, status is -1 for a server exception and 0 for any other
         * failure.
         */
        void onFailure(int status);

        void onSuccess(
                String Uid,
                String accountId,
                List<ABTestBean> testInfos,
                boolean isFreshUser,
                boolean showNoviceGuide);
    }
}
