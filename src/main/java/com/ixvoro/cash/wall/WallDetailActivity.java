/*
 * Detail screen for one offer-wall task taken from the "wall_detail" extra. The layout is created
 * only when that extra is present, is bound to the task whenever the window gains focus, and is
 * refreshed on every resume.
 */
package com.ixvoro.cash.wall;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.widget.WallDetailLayout;

public class WallDetailActivity extends BaseActivity implements WallDetailLayout.BackListener {

    private WallTaskBean wallTask;
    private WallDetailLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a task, no content view is set and layout stays null; the focus and resume
        // handlers check for that before using it.
        if (intent != null) {
            wallTask = (WallTaskBean) intent.getSerializableExtra("wall_detail");
            if (wallTask != null) {
                LogUtil2.log("wall_detail", wallTask.getTask_desc());
                // The task may carry no app entry, so getApp() is checked before it is dereferenced here.
                LogUtil2.log("wall_detail", (wallTask.getApp() != null ? wallTask.getApp().getCamp_id() : null) + "");

                layout = new WallDetailLayout(this);
                layout.setWallDetailBackListener(this);
                setContentView(layout);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && layout != null) {
            layout.bind(wallTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(layout != null) {
            // Runs on every resume, including returns from other screens, while the layout itself
            // is created only once in onCreate.
            layout.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wallTask = null;
    }

    @Override
    public void onBackClicked() {
        wallTask = null;
        finish();
    }
}
