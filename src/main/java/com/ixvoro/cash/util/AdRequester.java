package com.ixvoro.cash.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a server call: the parameters are posted as a form to the URL, the call runs off the main
 * thread, and the answer body, or a readable error, reaches the callback on the main thread.
 */
public class AdRequester {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One form field of a request.
     */
    public static class RequestParam {
        final String key;
        final String value;

        public RequestParam(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The answer of a call. Handlers override one success and one failure method, under any of
     * the names below; each name hands on to the next, so whichever one a handler overrides is
     * reached.
     */
    public static abstract class ResponseCallback<T> {

        public void onSuccess(T response) {
            onResponse(response);
        }

        public void onResponse(T response) {
            onUidSuccess(response);
        }

        public void onUidSuccess(T response) {
        }

        public void onFailure(String error) {
            onError(error);
        }

        public void onError(String error) {
            onUidError(error);
        }

        public void onUidError(String error) {
        }
    }

    public static void request(Context context, String url, final ResponseCallback<String> callback,
                               List<RequestParam> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (RequestParam param : params) {
                form.add(param.key, param.value);
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, call.isCanceled() ? "canceled" : "network error: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, "server error: HTTP " + response.code());
                        return;
                    }
                    final String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        deliverFailure(callback, call.isCanceled() ? "canceled" : "network error: " + e.getMessage());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final ResponseCallback<String> callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The user leaves the app: calls still under way are dropped.
     */
    public static void onExit() {
        client.dispatcher().cancelAll();
    }
}
