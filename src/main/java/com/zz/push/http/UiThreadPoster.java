package com.zz.push.http;

import android.os.Handler;

public class UiThreadPoster {

    private static Handler mainHandler;
    private static int sequence = 1;

    /**
     * The Runnable runs on the looper thread of mainHandler.
     */
    public static void post(Runnable r) {
        mainHandler.post(r);
    }
}
