/*
 * View contract driven by TaskPresenter. It has two loading indicators, general and video, and
 * separate outputs for tasks, attendance, fixed-time gold, messages and error codes.
 */
package com.ixvoro.cash.task.view;

import android.content.Context;

import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.TaskBaseBean;

import java.util.List;

public interface TaskView {

    void showTasks(List<TaskBaseBean> top_task, List<TaskBaseBean> bottom_task);

    void showTaskError(int errorCode, String msg);

    void showTaskError(int errorCode);

    void hideLoading();

    void showVideoLoading();

    void hideVideoLoading();

    void showLoading();

    /**
     * The int is the model's stored amount, passed through onAttendanceSuccess.
     */
    void showAttendance(Context mContext, DailyAttendanceBean mDailyAttendanceBean, int fbloginTask);

    void showFixedTimeGold(FixedTimeReceiveGoldBean mFixedTimeReceiveGoldBean);

    void showErrorCode(int errorCode, String errorReason);

    void showErrorCode(int errorCode);

    void showMessage(String message);
}
