package com.zz.push.http;

import android.os.Handler;
import android.os.HandlerThread;

public class UiThreadPoster {

    private static Handler mainHandler;
    private static int sequence = 1;

    /**
     * The Runnable runs on the looper thread of mainHandler, a background thread made at the first
     * post, since the requests posted here do network work.
     */
    public static synchronized void post(Runnable r) {
        if (mainHandler == null) {
            HandlerThread thread = new HandlerThread("push-request");
            thread.start();
            mainHandler = new Handler(thread.getLooper());
        }
        mainHandler.post(r);
    }
}
