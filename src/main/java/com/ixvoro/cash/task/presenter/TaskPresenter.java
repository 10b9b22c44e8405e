/*
 * Presenter for the task screen. Action methods forward to a TaskModelImpl held as a
 * TaskDataLoader, passing this presenter as the listener, and the listener methods update the
 * TaskView. Attendance, Facebook login, Facebook install and fixed-time gold requests show the
 * loading indicator first, and their success and error callbacks hide it before showing the
 * result. loadTasks shows no loading indicator, but its callbacks still call hideLoading. LoopMe
 * video loading uses the separate video indicator, which onLoopMeReady hides.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.view.TaskView;
import com.ixvoro.cash.task.model.TaskDataLoader;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.task.promo.LoopMeManager;
import com.ixvoro.cash.task.promo.OfferManager;
import com.ixvoro.cash.task.promo.OfferwallManager;
import com.ixvoro.cash.util.LogUtil2;

import java.util.List;

public class TaskPresenter implements OfferManager.OfferListener, OfferManager.OfferStateListener,
        LoopMeManager.LoopMeVideoListener, TaskLoadActions, TaskModelImpl.FbInstallTaskListener, TaskModelImpl.FbLoginTaskListener, TaskModelImpl.FixedTimeGoldTaskListener, TaskModelImpl.LoopMeTaskListener, TaskModelImpl.AttendanceTaskListener, TaskModelImpl.TaskListTaskListener, TaskModelImpl.VideoTaskListener, TaskModelImpl.WallTaskListener {

    private TaskView view;
    private TaskDataLoader dataLoader;

    public TaskPresenter(TaskView view) {
        this.view = view;
        dataLoader = new TaskModelImpl();
    }

    @Override
    public void loadTasks(Context context) {
        dataLoader.loadTasks(context, this);
    }

    @Override
    public void loadVideo(Context context) {
        // No loading indicator is shown; of the video callbacks, only onVideoLoaded does anything,
        // and it just logs the title.
        dataLoader.loadVideo(context, this);
    }

    @Override
    public void openAppWall(Context context) {
        // Passes this presenter as the WallTaskListener; loadWall opens the wall and reports the
        // event without calling back.
        dataLoader.loadWall(context, this);
    }

    @Override
    public void dailyAttendance(Context mContext, int index, int amount) {
        view.showLoading();
        dataLoader.dailyAttendance(mContext, this, index, amount);
    }

    @Override
    public void fbLogin(Context mContext, int index, int amount) {
        view.showLoading();
        dataLoader.fbLogin(mContext, this, index, amount);
    }

    @Override
    public void fbInstall(Context mContext, int index, int amount) {
        view.showLoading();
        dataLoader.fbInstall(mContext, this, index, amount);
    }

    @Override
    public void fixedTimeReceiveGold(Context mContext, int index, int taskType) {
        view.showLoading();
        dataLoader.fixedTimeReceiveGold(mContext, index, taskType, this);
    }

    @Override
    public void loadLoopMeVideo(Context context) {
        view.showVideoLoading();
        dataLoader.loadLoopMeVideo(context, this);
    }

    /**
     * model data valid callback
     */
    @Override
    public void onTaskListLoaded(List<TaskBaseBean> top_task, List<TaskBaseBean> bottom_task) {
        view.hideLoading();
        view.showTasks(top_task, bottom_task);
    }

    @Override
    public void showAdmixOfferWall(Context context) {
        // Registers this presenter as OfferManager's OfferListener; no loading indicator is
        // involved.
        dataLoader.showAdmixOfferWall(context, this);
    }

    @Override
    public void showOfferwall(Context context) {
        // Bypasses the data loader: it calls the offer wall manager directly and reports event
        // 3000 type 2.
        OfferwallManager.getInstance(context).showOfferwall();
        GiftBoxReporter.reportEvent3000Type2(context);
    }

    @Override
    public void onVideoLoaded(Context context, String title) {
        LogUtil2.log("video", title);
    }

    @Override
    public void onTaskListError(int errorCode, String responseJson) {
        view.hideLoading();
        view.showTaskError(errorCode, responseJson);
    }

    @Override
    public void onAttendanceSuccess(Context mContext, DailyAttendanceBean mDailyAttendanceBean, int fbloginTask) {
        view.hideLoading();
        view.showAttendance(mContext, mDailyAttendanceBean, fbloginTask);
    }

    @Override
    public void onAttendanceError(int errorCode, String errorReason) {
        view.hideLoading();
        // errorReason is either the localized already-signed-in text with BUSINESS_IS_EXCEPTION or
        // a server-exception message, as chosen by DailyAttendanceCallback.
        view.showErrorCode(errorCode, errorReason);
    }

    @Override
    public void onFixedTimeGold(FixedTimeReceiveGoldBean mFixedTimeReceiveGoldBean) {
        view.hideLoading();
        view.showFixedTimeGold(mFixedTimeReceiveGoldBean);
    }

    @Override
    public void onFixedTimeError(String message) {
        view.hideLoading();
        view.showMessage(message);
    }

    @Override
    public void onFbLoginError(int errorCode) {
        view.hideLoading();
        // Login errors that carry only a code go to showTaskError, while install errors that carry
        // only a code go to showErrorCode. Failures with a reason use showTaskError in both cases.
        view.showTaskError(errorCode);
    }

    @Override
    public void onFbLoginFailed(int errorCode, String errorReason) {
        view.hideLoading();
        view.showTaskError(errorCode, errorReason);
    }

    @Override
    public void onFbInstallError(int errorCode) {
        view.hideLoading();
        view.showErrorCode(errorCode);
    }

    @Override
    public void onFbInstallFailed(int errorCode, String errorReason) {
        view.hideLoading();
        view.showTaskError(errorCode, errorReason);
    }

    @Override
    public void onLoopMeReady() {
        // Only the video indicator is hidden; the general loading indicator is left as it is.
        view.hideVideoLoading();
    }

    @Override
    public void onLoopMeFailed() {

    }

    @Override
    public void onVideoClosed() {

    }
}
