/*
 * Loads ad settings in two steps. fetchSettings stores the context and callback, then posts
 * SettingsLoadTask. onListReady sends the returned parameters to the URL ApiConfig builds for
 * "35", and SettingsResultHandler reports to the stored callback.
 */
package com.ixvoro.cash.ad.settings;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.FBADIDSettingsBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class SettingsLoader implements SettingsFetcher, TaskListCallback {

    Context context;
    SettingsCallback callback;

    @Override
    public void fetchSettings(Context ctx, String pid, SettingsCallback cb) {
        context = ctx;
        // There is one callback field, so a second fetch before the first answers redirects both
        // results.
        callback = cb;
        AppExecutors.postAsync(new SettingsLoadTask(SettingsLoader.this, pid));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        String url = ApiConfig.buildUrl("35");
        AdRequester.request(context, url, new SettingsResultHandler(SettingsLoader.this), list);
    }

    public interface SettingsCallback {
        void onSettingsLoaded(FBADIDSettingsBean data);

        void onSettingsError(String msg);
    }

}
