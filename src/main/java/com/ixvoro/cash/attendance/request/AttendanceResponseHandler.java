package com.ixvoro.cash.attendance.request;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.NotificationInformationsBean;
import com.ixvoro.cash.bean.ProtocolHeader;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;

class AttendanceResponseHandler extends AdRequester.ResponseCallback<String> {

    final AttendanceRequester requester;

    AttendanceResponseHandler(AttendanceRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String object) {
        // Status 1 is the only success. The header message, or a generic error string, is reported
        // otherwise.
        NotificationInformationsBean result = JsonUtil.fromJson(object, NotificationInformationsBean.class);

        ProtocolHeader header = result.getResult();

        if (null != header && header.getStatus() == 1) {

            // Saved before the callback. DateChangeReceiver reads next_time as the minutes to wait
            // between requests.
            PrefsHelper.put(requester.context, "next_time",
                    result.getNext_time());

            requester.callback.onSuccess(result);
        } else {
            if (null != header) {
                requester.callback.onFailure(header.getMsg());
            } else {
                requester.callback.onFailure(requester.context.getString(R.string.error));
            }
        }
    }

    @Override
    public void onError(String error) {
        requester.callback.onFailure(error);
    }
}
