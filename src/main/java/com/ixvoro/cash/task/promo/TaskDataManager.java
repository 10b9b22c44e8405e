/*
 * Singleton that loads task lists through TaskPresenter, caches them, and caches native ads per id
 * with a five-minute refresh window. loadTasks makes a presenter with this object as its TaskView,
 * and the presenter's showTasks call stores any non-null lists and then reports step 1 to the
 * listener. The other TaskView callbacks are ignored. The ad maps and the request-time map are
 * keyed by the same id, and a granted refresh clears that id's cached ads.
 */
package com.ixvoro.cash.task.promo;

import android.content.Context;

import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.task.presenter.TaskLoadActions;
import com.ixvoro.cash.task.presenter.TaskPresenter;
import com.ixvoro.cash.task.view.TaskView;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局推广数据管理器 - TaskDataManager
 */
public class TaskDataManager implements TaskView {

    private static TaskDataManager instance;
    /**
     * The context is static and is replaced on every getInstance call, so loadTasks uses the
     * latest caller's context.
     */
    private static Context context;
    private static TaskLoadActions taskManager;
    private List<TaskBaseBean> tasks, extraTasks;
    private TaskLoadListener listener;
    private Map<String, Long> lastRequestTimes = new HashMap<>();
    private Map<String, NativeAd> nativeAds = new HashMap<>();
    private Map<String, SunNativeAd> sunNativeAds = new HashMap<>();

    public static TaskDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskDataManager();
        }
        TaskDataManager.context = context;
        return instance;
    }

    public void loadTasks(TaskLoadListener listener) {
        // A new presenter is made on each call and the listener is overwritten, so only the most
        // recent listener receives onStepDone.
        taskManager = new TaskPresenter(this);
        this.listener = listener;
        taskManager.loadTasks(context);
    }

    @Override
    public void showVideoLoading() {

    }

    @Override
    public void showTasks(List<TaskBaseBean> tasks, List<TaskBaseBean> extraTasks) {
        // A null list keeps the list cached before.
        if (tasks != null) {
            setTasks(tasks);
        }
        if (extraTasks != null) {
            setExtraTasks(extraTasks);
        }
        // loadTasks must have set the listener before the presenter calls back.
        listener.onStepDone(1);
    }

    @Override
    public void hideVideoLoading() {

    }

    @Override
    public void showTaskError(int sign, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAttendance(Context context, DailyAttendanceBean bean, int credits) {

    }

    @Override
    public void showErrorCode(int sign, String msg) {

    }

    @Override
    public void showFixedTimeGold(FixedTimeReceiveGoldBean bean) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTaskError(int credits) {

    }

    @Override
    public void showErrorCode(int seconds) {

    }

    /**
     * Returns true at most once per id in any window of 1000*60*5 = 300000 ms; each true result
     * also drops that id's cached ads and records the time. An unseen id counts as last requested
     * at 0, so its first call returns true. For example, after a true at time t, t+300000 gives
     * false and t+300001 gives true.
     */
    public boolean shouldRefresh(String id) {
        boolean shouldRefresh = false;
        long currentTimeMillis = System.currentTimeMillis();
        Long lastRequestTime = lastRequestTimes.get(id);
        long lastRequest = (lastRequestTime == null) ? 0L : lastRequestTime;
        if (currentTimeMillis - lastRequest > 1000 * 60 * 5) {
            shouldRefresh = true;
            if (nativeAds.containsKey(id)) {
                nativeAds.remove(id);
            }
            if (sunNativeAds.containsKey(id)) {
                sunNativeAds.remove(id);
            }
            lastRequestTimes.put(id, currentTimeMillis);
        }
        return shouldRefresh;
    }

    public NativeAd getNativeAd(String id) {
        // Returns null when no ad is stored for the id, or after shouldRefresh has cleared it.
        return nativeAds.get(id);
    }

    public void putNativeAd(NativeAd nativeAd, String id) {
        // Replaces any ad already stored for the id; the request time in lastRequestTimes is left
        // unchanged.
        nativeAds.put(id, nativeAd);
    }

    public SunNativeAd getSunNativeAd(String id) {
        return sunNativeAds.get(id);
    }

    public void putSunNativeAd(SunNativeAd sunNativeAd, String id) {
        sunNativeAds.put(id, sunNativeAd);
    }

    /* GETTER AND SETTERS */

    public List<TaskBaseBean> getExtraTasks() {
        return extraTasks;
    }

    public void setExtraTasks(List<TaskBaseBean> extraTasks) {
        this.extraTasks = extraTasks;
    }

    public List<TaskBaseBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskBaseBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * 任务加载回调 - TaskLoadListener
     */
    public interface TaskLoadListener {

        void onStepDone(int step);

    }

}
