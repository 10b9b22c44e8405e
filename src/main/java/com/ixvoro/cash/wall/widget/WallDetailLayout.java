package com.ixvoro.cash.wall.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;
import com.ixvoro.cash.wall.util.DialogActivity;

/**
 * Detail of one offer-wall task, built in code: the app, the coins for installing, reopening and
 * the extra, the guide and the details. The button installs the offer (the task is started on the
 * server and the offer link opened) or, once installed, opens the app and claims its bonus.
 */
public class WallDetailLayout extends LinearLayout implements View.OnClickListener {

    public interface BackListener {
        void onBackClicked();
    }

    private BackListener backListener;
    private WallTaskBean task;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView descView;
    private final TextView amountsView;
    private final TextView guideView;
    private final TextView detailsView;
    private final TextView actionView;

    public WallDetailLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dip2px(context, 12f);

        TextView backView = new TextView(context);
        backView.setText(R.string.wall_back);
        backView.setTextColor(Color.WHITE);
        backView.setBackgroundColor(Color.parseColor("#F57C00"));
        backView.setPadding(pad, pad, pad, pad);
        backView.setTextSize(16);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClicked();
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        scroll.addView(body);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        int size = DensityUtil.dip2px(context, 64f);
        top.addView(iconView, new LayoutParams(size, size));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(pad, 0, 0, 0);
        nameView = text(context, names, 18, Color.BLACK);
        descView = text(context, names, 14, Color.DKGRAY);
        top.addView(names);
        body.addView(top);

        amountsView = text(context, body, 15, Color.parseColor("#F57C00"));
        guideView = text(context, body, 14, Color.BLACK);
        detailsView = text(context, body, 13, Color.DKGRAY);

        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextColor(Color.WHITE);
        actionView.setTextSize(18);
        actionView.setBackgroundColor(Color.parseColor("#4CAF50"));
        actionView.setPadding(pad, pad, pad, pad);
        actionView.setOnClickListener(this);
        addView(actionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, LinearLayout parent, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(0, DensityUtil.dip2px(context, 6f), 0, 0);
        parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setWallDetailBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public void bind(WallTaskBean task) {
        this.task = task;
        if (task == null) {
            return;
        }
        Context context = getContext();
        if (task.getApp() != null) {
            ImageLoader.load(context, iconView, task.getApp().getIcon(), R.drawable.defalut_image, R.drawable.defalut_image);
            nameView.setText(task.getApp().getName());
            descView.setText(task.getApp().getDescription());
        }
        amountsView.setText(context.getString(R.string.wall_detail_amounts,
                task.getInstall_amount(), task.getReconnect_amount(), task.getExtra_amount(), task.getCurrency()));
        guideView.setText(task.getGuide_desc());
        detailsView.setText(task.getDetails_desc());
        refresh();
    }

    /**
     * Shows "Open" once the offer's app is installed, "Install" before.
     */
    public void refresh() {
        actionView.setText(isInstalled() ? R.string.wall_open : R.string.wall_install);
    }

    private boolean isInstalled() {
        return task != null && task.getApp() != null
                && AppUtil.isInstalled(getContext(), task.getApp().getMobile_app_id());
    }

    @Override
    public void onClick(View v) {
        if (task == null || task.getApp() == null) {
            return;
        }
        Context context = getContext();
        int campId = task.getApp().getCamp_id();
        if (isInstalled()) {
            AppUtil.launchApp(context, task.getApp().getMobile_app_id());
            WallTaskManager.getInstance(context).finishWallTask(context, campId);
        } else {
            WallTaskManager.getInstance(context).startWallTask(context, campId);
            DialogActivity.startDialog(context, task.getApp());
        }
    }
}
