/*
 * Interprets the daily sign-in reply for TaskModelImpl, reaching the model through the
 * DailyHeadCompleteListener it was built with. Results go to the model's
 * mOnDailyAttendanceListener. The callback uses the model's mContext for string resources and its
 * amount field, which holds the value from the latest dailyAttendance, fbLogin or fbInstall call.
 */
package com.ixvoro.cash.task.model;

import android.content.res.Resources;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.TaskResponseType;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.google.gson.JsonSyntaxException;

class DailyAttendanceCallback extends AdRequester.ResponseCallback<String> {

    final DailyHeadCompleteListener headListener;

    DailyAttendanceCallback(DailyHeadCompleteListener headListener) {
        this.headListener = headListener;
    }

    /**
     * Only REQUEST_SUCCESS and SERVER_IS_EXCEPTION statuses reach the listener. Any other status
     * ends without any listener call; an empty or malformed body or a missing resource is
     * reported to the listener as a server error.
     */
    @Override
    public void onSuccess(String response) {
        try {
            DailyAttendanceBean dailyAttendanceBean = JsonUtil.fromJson(response, DailyAttendanceBean.class);
            if (dailyAttendanceBean == null) {
                headListener.model.mOnDailyAttendanceListener.onAttendanceError(TaskResponseType.SERVER_IS_EXCEPTION, JsonStatusType.SERVER_EXCEPTION);
                return;
            }
            if (dailyAttendanceBean.getStatus() == JsonStatusType.REQUEST_SUCCESS) {
                // amount is read when the reply arrives, not when the request was made, so it
                // reflects the latest call that set it on the model.
                headListener.model.mOnDailyAttendanceListener.onAttendanceSuccess(headListener.model.mContext, dailyAttendanceBean, headListener.model.amount);
            } else if (dailyAttendanceBean.getStatus() == JsonStatusType.SERVER_IS_EXCEPTION) {
                String msg = JsonStatusType.SERVER_EXCEPTION;
                int rtnStatus = TaskResponseType.SERVER_IS_EXCEPTION;
                // In a SERVER_IS_EXCEPTION reply, task type 3 becomes a business error carrying
                // the localized already_attendancy text. Any other task type keeps the generic
                // server-exception code and message.
                if (dailyAttendanceBean.getTasktype() == 3) {
                    msg = headListener.model.mContext.getResources().getString(R.string.already_attendancy);
                    rtnStatus = TaskResponseType.BUSINESS_IS_EXCEPTION;
                }
                headListener.model.mOnDailyAttendanceListener.onAttendanceError(rtnStatus, msg);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            headListener.model.mOnDailyAttendanceListener.onAttendanceError(TaskResponseType.SERVER_IS_EXCEPTION, JsonStatusType.SERVER_EXCEPTION);
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
            headListener.model.mOnDailyAttendanceListener.onAttendanceError(TaskResponseType.SERVER_IS_EXCEPTION, JsonStatusType.SERVER_EXCEPTION);
        }
    }

    @Override
    public void onFailure(String response) {
        // Transport failures pass the response text through as the reason, with the
        // server-exception code.
        headListener.model.mOnDailyAttendanceListener.onAttendanceError(TaskResponseType.SERVER_IS_EXCEPTION, response);
    }
}
