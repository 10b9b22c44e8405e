/*
 * Singleton that opens DailySignActivity and passes the given detail id as the int extra
 * "daily_detail".
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.task.DailySignActivity;

/**
 * 每日签到Activity - DailySignLauncher
 */
public class DailySignLauncher {
    private static DailySignLauncher instance;
    /**
     * Only the context from the first getInstance call is kept, and contexts passed in later calls
     * are ignored.
     */
    private Context context;

    private DailySignLauncher(Context context) {
        this.context = context;
    }

    public static synchronized DailySignLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new DailySignLauncher(context);
        }
        return instance;
    }

    public void launchDailySign(int detailId) {
        try {
            if(context != null) {
                Intent intent = new Intent(context, DailySignActivity.class);
                intent.putExtra("daily_detail", detailId);
                // NEW_TASK lets startActivity work when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
