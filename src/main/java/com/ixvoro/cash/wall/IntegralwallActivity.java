/*
 * Offer-wall screen. A presenter loads the wall info, and the load callback refills a task list
 * shared with the layout, drops tasks whose apps are already installed and renders the totals.
 * While the screen is alive it listens for network changes, reloading or refreshing when the
 * connection returns, and for package updates, redrawing the matching task. onDestroy unregisters
 * both listeners and clears the task cache.
 */
package com.ixvoro.cash.wall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixvoro.cash.R;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.WallInfoBean;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;
import com.ixvoro.cash.wall.callback.IntegralWallView;
import com.ixvoro.cash.wall.presenter.WallPresenter;
import com.ixvoro.cash.wall.presenter.WallPresenterImpl;
import com.ixvoro.cash.wall.util.AppChangeListener;
import com.ixvoro.cash.wall.util.AppChangeObserver;
import com.ixvoro.cash.wall.widget.IntegralwallLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralwallActivity extends Activity implements NetStateListener,
        IntegralWallView,
        AppChangeListener, IntegralwallLayout.WallCloseListener {

    private WallPresenter presenter;
    private IntegralwallLayout layout;
    /**
     * The same list instance is handed to the layout in initViews and is only cleared and
     * refilled, never reassigned, so the layout sees every change.
     */
    private List<WallTaskBean> tasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initLogic();
    }

    private void initViews() {
        tasks = new ArrayList<>();
        layout = new IntegralwallLayout(this, tasks);
        layout.setWallCloseListener(this);
        setContentView(layout);
    }

    private void initLogic() {
        presenter = new WallPresenterImpl(this, this);
        presenter.load();
        layout.showLoading();

        // Listeners added here are removed in onDestroy, so the observers stop calling this
        // activity once it is gone.
        NetStateObserver.getInstance((Context) this).addListener((NetStateListener) this);
        AppChangeObserver.getInstance((Context) this).addListener((AppChangeListener) this);
    }

    @Override
    public void onNetStateChanged(boolean isConnected) {
        if (isConnected) {
            // With tasks on screen only the layout is redrawn. An empty list starts a fresh load,
            // whether nothing has loaded yet, nothing came back, or every task was filtered out.
            if (tasks != null && tasks.size() > 0) {
                layout.refresh();
            } else {
                presenter.load();
                layout.showLoading();
            }
        } else {
            LogUtil2.showToast(this, getString(R.string.net_is_error));
        }
    }

    @Override
    public void onDestroy() {
        NetStateObserver.getInstance((Context) this).removeListener(this);
        AppChangeObserver.getInstance((Context) this).removeListener(this);
        WallTaskManager.getInstance(this).clearWallTasks();
        super.onDestroy();
    }

    /**
     * Walks by index and steps i back after each removal so the element shifted into slot i is
     * checked too. For example, with [A,B,C] and A installed, B moves to index 0 and is tested
     * next. Tasks with no app entry are kept.
     */
    private void removeInstalledApps(List<WallTaskBean> tasks) {
        if (tasks == null) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getApp() != null
                    && AppUtil.isInstalled(this, tasks.get(i).getApp().getMobile_app_id())) {
                tasks.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onWallInfoLoaded(WallInfoBean wallInfoBean) {
        layout.hideLoading();
        // The cache receives the full server list, including installed apps, which are removed
        // only from the displayed copy below.
        WallTaskManager.getInstance(this).setWallTasks(wallInfoBean.getDatas());
        if (tasks != null && tasks.size() > 0) {
            tasks.clear();
        }
        if (wallInfoBean.getDatas() != null && wallInfoBean.getDatas().size() > 0) {
            tasks.addAll(wallInfoBean.getDatas());
            removeInstalledApps(tasks);
            // The currency is read from the first entry of the unfiltered server list, so it is
            // used even if that entry was dropped as installed.
            layout.showWallInfo(wallInfoBean.getDatas().get(0).getCurrency(),
                    wallInfoBean.getTotal_top_field_name(),
                    wallInfoBean.getTotal_bottom_field_name(),
                    wallInfoBean.getTotal_top_field_value(),
                    wallInfoBean.getTotal_bottom_field_value(),
                    wallInfoBean.getTotal_guide());
        } else {
            LogUtil2.showToast(this, getString(R.string.no_task));
        }
    }

    @Override
    public void onLoadFailed() {
        layout.hideLoading();
        LogUtil2.showToast(this, getString(R.string.get_task_fail));
    }

    @Override
    public void showLoading() {
        layout.showLoading();
    }

    @Override
    public void hideLoading() {
        layout.hideLoading();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onWallClosed() {
        finish();
    }

    @Override
    public void onPackageReplaced(String packageName) {
        // When an app is updated, only the first task whose package id matches is redrawn.
        if(tasks == null || tasks.size() == 0) return;

        for (int i = 0; i < tasks.size(); i++) {
            WallTaskBean task = tasks.get(i);
            if (task.getApp() != null && task.getApp().getMobile_app_id().equals(packageName)) {
                layout.updateTask(task);
                break;
            }
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
    }

    @Override
    public void onPackageRemoved(String packageName) {
    }
}
