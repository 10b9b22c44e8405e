package com.ixvoro.cash.util;

import android.content.Context;

import com.ixvoro.cash.task.callback.TaskListCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gathers the parameters of a server call: the device and user fields of
 * {@link ApiConfig#buildRequestParams(Context)} plus the call's own, then hands them to the
 * callback on the calling thread. Callers run it off the main thread, since it may block.
 */
public class AnnouncementApi {

    /**
     * The base fields alone (sign-in, balance, reward cards).
     */
    public static void collectParams(Context context, TaskListCallback callback) {
        new TaskListRunnable(callback, baseParams(context)).run();
    }

    /**
     * The base fields and the day whose notices are asked for.
     */
    public static void request(Context context, String date, TaskListCallback callback) {
        List<AdRequester.RequestParam> params = baseParams(context);
        params.add(new AdRequester.RequestParam("date", date));
        new TaskListRunnable(callback, params).run();
    }

    private static List<AdRequester.RequestParam> baseParams(Context context) {
        List<AdRequester.RequestParam> params = new ArrayList<>();
        JSONObject object = ApiConfig.buildRequestParams(context);
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.add(new AdRequester.RequestParam(key, object.optString(key)));
            }
        }
        return params;
    }
}
