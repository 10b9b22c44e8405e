package com.ixraren.lock.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
