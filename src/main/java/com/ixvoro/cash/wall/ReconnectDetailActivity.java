/*
 * Detail screen for one reconnect campaign passed in the "reconnect_detail" extra, bound to the
 * layout once the window gains focus. Sign launches the installed app and hands the presenter to
 * AppInstaller to track it. Install opens the store for an app that is missing. After a reward the
 * presenter reloads, and onReconnectInfo swaps in the fresh entry with the same campaign id and
 * binds it again.
 */
package com.ixvoro.cash.wall;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.ReconnectBean;
import com.ixvoro.cash.wall.bean.ReconnectInfoBean;
import com.ixvoro.cash.wall.bean.ReconnectRewardBean;
import com.ixvoro.cash.wall.callback.ReconnectCallback;
import com.ixvoro.cash.wall.presenter.ReconnectPresenter;
import com.ixvoro.cash.wall.presenter.ReconnectPresenterImpl;
import com.ixvoro.cash.wall.util.AppInstaller;
import com.ixvoro.cash.wall.widget.ReconnectDetailLayout;

public class ReconnectDetailActivity extends BaseActivity implements ReconnectCallback,
        ReconnectDetailLayout.BackListener, ReconnectDetailLayout.ActionListener {

    private ReconnectBean reconnectBean;
    private ReconnectDetailLayout layout;
    private ReconnectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra, no content view, presenter or layout is created, so the screen stays
        // blank and the focus handler skips binding.
        if (intent != null) {
            reconnectBean = (ReconnectBean) intent.getSerializableExtra("reconnect_detail");
            if (reconnectBean != null) {
                LogUtil2.log("r_detail", "campId = " + reconnectBean.getCamp_id());
                LogUtil2.log("r_detail", "pkg_name = " + reconnectBean.getPkg_name());
                presenter = new ReconnectPresenterImpl(this, this);
                layout = new ReconnectDetailLayout(this);
                layout.setBackListener(this);
                layout.setSignListener(this);
                setContentView(layout);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Binding runs each time focus returns, so the layout is refilled from the current bean,
        // which onReconnectInfo may have replaced.
        if (hasFocus && layout != null) {
            layout.bind(reconnectBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reconnectBean = null;
    }

    @Override
    public void onBackClicked() {
        reconnectBean = null;
        finish();
    }

    @Override
    public void onSignClicked(ReconnectBean reconnectBean) {
        // Sign does nothing when the package is not installed. Tracking starts after the launch,
        // with AppInstaller given the presenter and the package name.
        if (AppUtil.isInstalled(this, reconnectBean.getPkg_name())) {
            AppUtil.launchApp(this, reconnectBean.getPkg_name());
            AppInstaller.getInstance(this).startTracking(presenter, reconnectBean.getPkg_name());
        }
    }

    @Override
    public void onInstallClicked(ReconnectBean reconnectBean) {
        // The store opens only while the app is missing, so a tap after installation does nothing.
        if (!AppUtil.isInstalled(this, reconnectBean.getPkg_name())) {
            AppUtil.openAppStore(this, reconnectBean.getPkg_name());
        }
    }

    @Override
    public void onReconnectInfo(ReconnectInfoBean reconnectInfoBean) {
        if (reconnectInfoBean == null
                || reconnectInfoBean.getDatas() == null
                || reconnectInfoBean.getDatas().size() == 0) {
            return;
        }
        // show the updated entry for the campaign opened in this screen
        for (ReconnectBean reconnectBean : reconnectInfoBean.getDatas()) {
            // Null entries are skipped, and so is every entry when this screen holds no bean.
            if (reconnectBean == null || this.reconnectBean == null) {
                continue;
            }
            if (reconnectBean.getCamp_id() == this.reconnectBean.getCamp_id()) {
                this.reconnectBean = reconnectBean;
                layout.bind(reconnectBean);
                return;
            }
        }
    }

    @Override
    public void onReconnectStart() {
    }

    @Override
    public void onReconnectReward(ReconnectRewardBean reconnectRewardBean) {
        LogUtil2.showToast(this, getString(R.string.sign_success));
        // Reloads the campaign list so onReconnectInfo can bind this screen again with the updated
        // entry.
        presenter.load();
    }

    @Override
    public void onReconnectFinish() {
    }
}
