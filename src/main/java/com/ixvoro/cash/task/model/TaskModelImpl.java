/*
 * Model behind the task center. Each request method stores its listener, the context and sometimes
 * an amount in fields, then posts a runnable through AppExecutors.postAsync. Runnables such as
 * FixedTimeGoldRunnable and callbacks such as TaskLoadCallback read those fields back through this
 * model when they run, so a newer call replaces the context, amount and listener they use. Wall,
 * video, LoopMe and offer calls go straight to singleton managers and report events through
 * GiftBoxReporter. deserialize turns the task-list JSON into a TasksBean for TaskLoadCallback.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.DailyDetailBean;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.ProtocolHeader;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.bean.TasksBean;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.task.promo.LoopMeManager;
import com.ixvoro.cash.task.promo.OfferManager;
import com.ixvoro.cash.task.promo.VideoAdLauncher;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.wall.cache.WallTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

///任务中心功能管理
public class TaskModelImpl implements TaskDataLoader {
    DailyDetailTaskListener mDaliyDetailListener;
    AttendanceTaskListener mOnDailyAttendanceListener;
    TaskListTaskListener mOnLoadTasksListener;
    Context mContext;
    FbLoginTaskListener mOnFbLoginListener;
    FbInstallTaskListener mOnFbInstallListener;
    /**
     * Set by dailyAttendance, fbLogin and fbInstall, and read by DailyAttendanceCallback when the
     * sign-in reply arrives. The other calls leave it unchanged.
     */
    int amount;
    LoopMeTaskListener mLoopMeListener;
    FixedTimeGoldTaskListener mFixReceiveGoldListener;

    ///帖子头部回调
    TaskListCallback taskHeadCompleteListener = new TaskHeadCompleteListener(this);
    ///每日签到头部回调
    TaskListCallback dailyHeadCompleteListener = new DailyHeadCompleteListener(this);
    /**
     * FbLoginRunnable hands this DailyAttendanceCallback2 to AnnouncementApi; each of these
     * callback fields is created once per model and reused by every request.
     */
    TaskListCallback fbLoginHeadCompleteListener = new DailyAttendanceCallback2(this);
    TaskListCallback fbInstallHeadCompleteListener = new FbInstallCallback(this);
    TaskListCallback loopMeCompleteListener = new LoopMeCallback(this);
    TaskListCallback dailyDetailCompleteListener = new DailyDetailCallback(this);
    TaskListCallback fixedTimeReceiveGoldListener = new FixedTimeGoldCallback(this);

    ///获取帖子
    @Override
    public void loadTasks(Context context, TaskListTaskListener onLoadTaskListener) {
        this.mOnLoadTasksListener = onLoadTaskListener;
        this.mContext = context;
        // TaskHeadCompleteListener later reads mContext, so it uses whichever context the latest
        // call stored.
        AppExecutors.postAsync(new HeadCompleteRunnable(this, context));
    }

    ///获取广告墙
    @Override
    public void loadWall(Context context, WallTaskListener onLoadWallListener) {
        // Opens the wall directly instead of posting through AppExecutors, then reports event
        // 1001. No listener callback follows.
        WallTaskManager.getInstance(context).openIntegralWall();
        GiftBoxReporter.reportEvent1001(context);
    }

    ///获取视频广告
    @Override
    public void loadVideo(Context context, VideoTaskListener onLoadVideoListener) {
        // The context and listener go straight to VideoAdLauncher.showVideoAd, and nothing is
        // stored on the model.
        VideoAdLauncher.getInstance(context).showVideoAd(context, onLoadVideoListener);
    }

    @Override
    public void dailyDetailSign(Context mContext, DailyDetailTaskListener listener, int index) {
        this.mDaliyDetailListener = listener;
        this.mContext = mContext;
        AppExecutors.postAsync(new DailyDetailCompleteRunnable(this, mContext, index));
        // The event is reported right after posting, before any reply, and it is the same 4000
        // event that dailyAttendance reports.
        GiftBoxReporter.reportEvent4000(mContext);
    }

    @Override
    public void dailyAttendance(Context mContext, AttendanceTaskListener listener, int index, int amount) {
        this.mOnDailyAttendanceListener = listener;
        this.mContext = mContext;
        this.amount = amount;
        AppExecutors.postAsync(new DailyHeadCompleteRunnable(this, mContext, index));
        GiftBoxReporter.reportEvent4000(mContext);
    }

    @Override
    public void fbLogin(Context mContext, FbLoginTaskListener listener, int index, int amount) {
        this.mOnFbLoginListener = listener;
        this.mContext = mContext;
        this.amount = amount;
        // Unlike dailyAttendance, neither fbLogin nor fbInstall reports a GiftBoxReporter event.
        AppExecutors.postAsync(new FbLoginRunnable(this, mContext, index));
    }

    @Override
    public void fbInstall(Context mContext, FbInstallTaskListener listener, int index, int amount) {
        this.mOnFbInstallListener = listener;
        this.mContext = mContext;
        this.amount = amount;
        AppExecutors.postAsync(new FbInstallRunnable(this, mContext, index));
    }

    @Override
    public void fixedTimeReceiveGold(Context mContext, int index, int taskType, FixedTimeGoldTaskListener listener) {
        this.mFixReceiveGoldListener = listener;
        this.mContext = mContext;
        // amount is not touched here. The index and task type travel inside the runnable, while
        // the context is read from mContext when it runs.
        AppExecutors.postAsync(new FixedTimeGoldRunnable( this, taskType, index));
    }

    public void initLoopme(Context context) {
        // Both LoopMe calls pass the application context to LoopMeManager.getInstance, while the
        // OfferManager methods pass the caller's context as given.
        LoopMeManager.getInstance(context.getApplicationContext()).init();
    }

    @Override
    public void loadLoopMeVideo(Context context, LoopMeManager.LoopMeVideoListener loopMeVideoListener) {
        LoopMeManager.getInstance(context.getApplicationContext()).loadVideo(loopMeVideoListener);
        GiftBoxReporter.reportEvent9005(context);
    }

    public void initAdmix(Context context) {
        OfferManager.getInstance(context).start();
    }

    public void loadAdmixVideo(Context context, OfferManager.OfferStateListener offerStateListener) {
        // Only sets the state listener; the manager is started separately by initAdmix.
        OfferManager.getInstance(context).setStateListener(offerStateListener);
    }

    @Override
    public void showAdmixOfferWall(Context context, OfferManager.OfferListener offerListener) {
        OfferManager.getInstance(context).setOfferListener(offerListener);
        GiftBoxReporter.reportEvent9004(context);
    }

    public void postLoopMe(Context mContext, LoopMeTaskListener listener) {
        this.mLoopMeListener = listener;
        this.mContext = mContext;
        // LoopMeRunnable takes nothing but the model, so the context and listener must be in the
        // fields before it is posted.
        AppExecutors.postAsync(new LoopMeRunnable(this));
    }

    /**
     * Always returns a TasksBean. A JSONException is logged, and whatever was set before it stays.
     * For example, if new JSONObject(json) throws, the bean comes back with neither the result nor
     * either task list set.
     */
    final TasksBean deserialize(String json) {
        TasksBean tasksBean = new TasksBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String resultJson = jsonObject.optJSONObject("result").toString();
            ProtocolHeader resultBean = JsonUtil.fromJson(resultJson, ProtocolHeader.class);
            tasksBean.setResult(resultBean);
            List<TaskBaseBean> topTask = deserializeArray(jsonObject.optJSONArray("top_task_list"));
            tasksBean.setTop_task_list(topTask);
            List<TaskBaseBean> bottomTask = deserializeArray(jsonObject.optJSONArray("bottom_task_list"));
            tasksBean.setBottom_task_list(bottomTask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tasksBean;
    }

    /**
     * 反序列化帖子
     *
     * @param jsonArray 二级列表
     * @return 任务列表
     * @throws JSONException 解析json失败时可能抛出异常
     */
    private List<TaskBaseBean> deserializeArray(JSONArray jsonArray) throws JSONException {
        List<TaskBaseBean> tasks = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            TaskBaseBean task = new TaskBaseBean();
            JSONObject topObject = jsonArray.optJSONObject(i);
            // The opt getters fill absent keys with the org.json defaults instead of throwing, so
            // a task object that lacks keys still yields a bean.
            task.setTask_pannel_id(topObject.optInt("task_pannel_id"));
            task.setTask_id(topObject.optInt("task_id"));
            task.setTask_type_id(topObject.optInt("task_type_id"));
            task.setTask_name(topObject.optString("task_name"));
            task.setTask_icon(topObject.optString("task_icon"));
            task.setTask_tags_icon(topObject.optString("task_tags_icon"));
            task.setTask_desc(topObject.optString("task_desc"));
            task.setTask_amount(topObject.optInt("task_amount"));
            task.setTask_is_dir(topObject.optInt("task_is_dir"));
            task.setTask_childs_imp_size(topObject.optInt("task_childs_imp_size"));
            task.setTask_show_more(topObject.optInt("task_show_more"));
            JSONArray childArray = topObject.optJSONArray("task_childrens");
            // A missing task_childrens array is replaced by an empty JSON array, so the children
            // are still parsed rather than skipped.
            String child_task_json = childArray == null ? "[]" : childArray.toString();
            // Children are mapped whole by JsonUtil with the type from WallTaskListType, whereas
            // the parent's fields are copied one by one.
            List<TaskBaseBean> childTasks = JsonUtil.fromJson(child_task_json, new WallTaskListType(this).getType());
            // The parsed children are copied into a new ArrayList before being stored on the task.
            List<TaskBaseBean> taskList = new ArrayList<TaskBaseBean>();
            taskList.addAll(childTasks);
            task.setTask_childrens(taskList);
            // remain_time is read as a long, the only numeric field here not read with optInt.
            task.setRemain_time(topObject.optLong("remain_time"));
            task.setTask_ad_pid(topObject.optString("task_ad_pid"));
            task.setTask_title_tips(topObject.optString("task_title_tips"));
            tasks.add(task);
        }
        return tasks;
    }

    public interface DailyDetailTaskListener {
        void onDailyDetail(Context mContext, DailyDetailBean dailyDetailBean);

        void onDailyDetailError(String errorReason);
    }

    public interface AttendanceTaskListener {
        /**
         * The int argument carries the model's stored amount, not a value from the reply.
         */
        void onAttendanceSuccess(Context mContext, DailyAttendanceBean mDailyAttendanceBean, int fbloginTask);

        void onAttendanceError(int errorCode, String errorReason);
    }

    public interface FbLoginTaskListener {
        void onFbLoginError(int errorCode);

        void onFbLoginFailed(int errorCode, String errorReason);
    }

    public interface FbInstallTaskListener {
        void onFbInstallError(int errorCode);

        void onFbInstallFailed(int errorCode, String errorReason);
    }

    public interface LoopMeTaskListener {
        void onLoopMeReady();

        void onLoopMeFailed();
    }

    public interface FixedTimeGoldTaskListener {
        void onFixedTimeGold(FixedTimeReceiveGoldBean mFixedTimeReceiveGoldBean);

        void onFixedTimeError(String message);
    }

    /**
     * Called by TaskLoadCallback: onTaskListLoaded receives the two parsed lists, and
     * onTaskListError receives SERVER_IS_EXCEPTION with the failure text.
     */
    public interface TaskListTaskListener {
        void onTaskListLoaded(List<TaskBaseBean> top_task, List<TaskBaseBean> bottom_task);

        void onTaskListError(int errorCode, String msg);
    }

    /**
     * Implemented by TaskPresenter and handed to VideoAdLauncher.showVideoAd by loadVideo.
     */
    public interface VideoTaskListener {
        void onVideoLoaded(Context context, String title);

        void onVideoClosed();
    }

    /**
     * Declares no methods; loadWall takes it only as a parameter type.
     */
    public interface WallTaskListener {

    }

}
