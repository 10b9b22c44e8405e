package com.ixvoro.cash.attendance.request;

import android.content.Context;

/**
 * Starts one attendance request. The result arrives as success with the parsed bean or failure
 * with a message.
 */
public interface AttendanceRequest {
    void request(Context context, String advertising_id, AttendanceRequester.AttendanceCallback callback);
}
