/*
 * Polls the push server once the stored interval has elapsed since the last poll, with a handler
 * that parses the reply into pushMessage. PushMessage.parse writes both stored times.
 */
package com.zz.push.manager;

import android.content.Context;

import com.zz.push.http.RequestTask;
import com.zz.push.message.PushMessage;
import com.ixvoro.cash.pref.PreferencesManager;
import com.zz.push.util.RequestParams;

public class PushMessageManager {
    static Context appContext;
    public PushMessage pushMessage;

    public PushMessageManager(Context context) {
        appContext = context;
    }

    public void checkAndPush(Context context) {
        if (shouldPush()) {
            new RequestTask(context, RequestParams.getUrl("1"), new PushResponseHandler(this, context)).execute();
        }
    }

    private boolean shouldPush() {
        long serverInterval = PreferencesManager.getInstance(appContext).getLong("push_sdk_server_interval_time", -1L);
        long lastLoadingTime = PreferencesManager.getInstance(appContext).getLong("push_sdk_last_push_time", -1L);
        long currentTime = System.currentTimeMillis();
        // When neither value is stored, both read as -1, so currentTime + 1 >= -1 holds and the
        // first poll always goes out.
        return currentTime - lastLoadingTime >= serverInterval;
    }

}
