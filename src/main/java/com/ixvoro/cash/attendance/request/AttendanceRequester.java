package com.ixvoro.cash.attendance.request;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.NotificationInformationsBean;
import com.ixvoro.cash.task.callback.ListReadyCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

/**
 * Loads the request parameters on a background executor, then sends them through AdRequester. The
 * outcome reaches the stored callback.
 */
public class AttendanceRequester implements AttendanceRequest, ListReadyCallback {

    AttendanceCallback callback;
    Context context;

    @Override
    public void request(Context context, String advertising_id, AttendanceCallback callback) {
        // Stored before posting because the load task and the response handler read both fields. A
        // second request overwrites them.
        this.callback = callback;
        this.context = context;

        AppExecutors.postAsync(new AttendanceLoadTask(this, advertising_id));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> requestParams) {
        String reqUrl = ApiConfig.buildUrl("34");
        AdRequester.ResponseCallback<String> raw = new AttendanceResponseHandler(this);
        AdRequester.request(context, reqUrl, raw, requestParams);
    }

    public interface AttendanceCallback {
        void onSuccess(NotificationInformationsBean notificationInformationsBean);
        void onFailure(String error);
    }

}
