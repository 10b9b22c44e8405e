/*
 * Runs one HTTP request and turns its outcome into a status code plus text for the onSuccess or
 * onError hooks, which subclasses override along with getHeaders. run first collects the headers,
 * then checks connectivity, then dispatches by method to HttpUtil. It reads the keys "exception",
 * "statusCode" and "results" from the map that comes back.
 */
package com.zz.push.http;

import android.content.Context;

import com.zz.push.util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpRequestThread extends Thread implements ResponseListener {

    private Map<String, Object> result = null;

    private String url;
    private String method;
    private HashMap<String, String> headers;

    private Context context;

    public HttpRequestThread(Context context, String method, String url) {
        result = new HashMap<String, Object>();
        this.method = method;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        this.headers = getHeaders();
        Set<?> keys = headers.keySet();
        for (Iterator i = keys.iterator(); i.hasNext();) {
            String key = (String) i.next();
            String value = headers.get(key);
        }

        // With no connection the request reports the local code 257 and stops before any network
        // call.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onError(257, "No network");
            method = "";
            return;
        }
        if (method.equals("GET")) {
            result = HttpUtil.get(url);
        } else if (method.equals("POST")) {
            result = HttpUtil.post(url, headers);
        }
        int statusCode;
        if (result == null)
            return;
        // 256 is the local code for a request that threw. 200 is the only status treated as
        // success, so a 204 response, for example, goes to onError.
        if (result.containsKey("exception")) {
            statusCode = 256;
            onError(statusCode, "exception");
        } else {
            statusCode = Integer.parseInt(result.get("statusCode") + "");
            if (statusCode == 200) {
                onSuccess(statusCode, (String) result.get("results"));
            } else {
                onError(statusCode, "Response exception");
            }
        }

    }

    public void onSuccess(int statusCode, String result) {
    }

    public void onError(int statusCode, String result) {
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }

}
