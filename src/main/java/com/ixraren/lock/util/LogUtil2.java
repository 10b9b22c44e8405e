package com.ixraren.lock.util;

import com.ixraren.LogUtil;

/**
 * The lock screen's log, written through the SDK's log.
 */
public class LogUtil2 {

    public static void log(String msg) {
        log("lock", msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.out(tag, msg, android.util.Log.DEBUG);
    }
}
