package com.ixvoro.cash.statistics;

import android.content.Context;

import com.ixvoro.cash.util.LogUtil2;

/**
 * Builds the "|"-separated statistics line of an event: the basic device part, the event's own
 * fields, then the extra device part. Only codes in {@link EventCodeList} are reported. This
 * version of the app names no statistics server, so the line goes to the log.
 */
public class BaseReporter {

    static final String TAG = "statistics";

    protected static void reportEvent(Context context, int kind, String account, String uid, String value,
                                      String type, int count, String code) {
        if (!EventCodeList.codes.contains(code)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        ReportPayloadBuilder.appendBasicInfo(context, sb);
        ReportPayloadBuilder.appendIntPair(sb, kind, count);
        sb.append(account).append("|").append(uid).append("|").append(value).append("|")
                .append(type).append("|").append(code).append("|");
        ReportPayloadBuilder.appendExtraInfo(context, sb);
        LogUtil2.log(TAG, sb.toString());
    }

    protected static void reportAdEvent(Context context, int kind, String account, String uid, int n, String type,
                                        String coin, String adType, int count) {
        StringBuffer sb = new StringBuffer();
        ReportPayloadBuilder.appendBasicInfo(context, sb);
        ReportPayloadBuilder.appendIntPair(sb, kind, n);
        sb.append(account).append("|").append(uid).append("|").append(type).append("|")
                .append(coin).append("|").append(adType).append("|").append(count).append("|");
        ReportPayloadBuilder.appendExtraInfo(context, sb);
        LogUtil2.log(TAG, sb.toString());
    }
}
