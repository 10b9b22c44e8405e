/*
 * Declares what a share presenter offers: building share content and requesting the daily
 * attendance check.
 */
package com.ixvoro.cash.share.presenter;

import android.content.Context;

public interface ShareContract {

    void shareQuote(Context context, String quote);

    void shareAppLink();

    void requestDailyAttendance(Context context, int sourceType, int id);
}
