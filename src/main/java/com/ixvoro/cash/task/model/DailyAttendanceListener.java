/*
 * Handles the reply to DailyAttendanceCallback2's request and reports to the owning
 * TaskModelImpl's mOnFbLoginListener. The body is parsed as a DailyAttendanceBean. REQUEST_SUCCESS
 * passes the balance to onFbLoginError. SERVER_IS_EXCEPTION and malformed JSON both call
 * onFbLoginFailed with OTHER_IS_EXCEPTION and SERVER_EXCEPTION. A transport error calls
 * onFbLoginFailed with its own text.
 */
package com.ixvoro.cash.task.model;

import android.content.res.Resources;

import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.TaskResponseType;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.google.gson.JsonSyntaxException;

class DailyAttendanceListener extends AdRequester.ResponseCallback<String> {
    final DailyAttendanceCallback2 owner;

    DailyAttendanceListener(DailyAttendanceCallback2 callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Resource-lookup failures are only logged, so the login listener gets no
        // callback in that case.
        try {
            DailyAttendanceBean bean = JsonUtil.fromJson(response, DailyAttendanceBean.class);
            int status = bean.getStatus();
            // Any status other than these two makes no callback.
            if (status == JsonStatusType.REQUEST_SUCCESS) {
                owner.owner.mOnFbLoginListener.onFbLoginError(bean.getBalance());
            } else if (status == JsonStatusType.SERVER_IS_EXCEPTION) {
                owner.owner.mOnFbLoginListener.onFbLoginFailed(
                        TaskResponseType.OTHER_IS_EXCEPTION,
                        JsonStatusType.SERVER_EXCEPTION
                );
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            owner.owner.mOnFbLoginListener.onFbLoginFailed(
                    TaskResponseType.OTHER_IS_EXCEPTION,
                    JsonStatusType.SERVER_EXCEPTION
            );
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // In this case the transport error text takes the place of the fixed SERVER_EXCEPTION
        // message.
        owner.owner.mOnFbLoginListener.onFbLoginFailed(
                TaskResponseType.OTHER_IS_EXCEPTION,
                error
        );
    }
}
