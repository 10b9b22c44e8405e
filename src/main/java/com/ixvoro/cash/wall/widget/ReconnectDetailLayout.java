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
import com.ixvoro.cash.util.DateUtils;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.wall.bean.ReconnectBean;
import com.ixvoro.cash.wall.bean.ReconnectSignBean;
import com.ixvoro.cash.wall.bean.ReconnectStateType;

/**
 * Detail of one reconnect campaign, built in code: the app, its sign days (signed, today, to
 * come, each with its coins), the time left, the guide and the details. The button signs today
 * when the app is installed, or installs it first.
 */
public class ReconnectDetailLayout extends LinearLayout implements View.OnClickListener {

    public interface BackListener {
        void onBackClicked();
    }

    public interface ActionListener {
        void onSignClicked(ReconnectBean reconnectBean);

        void onInstallClicked(ReconnectBean reconnectBean);
    }

    private BackListener backListener;
    private ActionListener actionListener;
    private ReconnectBean bean;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView descView;
    private final LinearLayout daysLayout;
    private final TextView countdownView;
    private final TextView guideView;
    private final TextView detailsView;
    private final TextView actionView;

    public ReconnectDetailLayout(Context context) {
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

        daysLayout = new LinearLayout(context);
        daysLayout.setPadding(0, pad, 0, 0);
        body.addView(daysLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countdownView = text(context, body, 14, Color.parseColor("#F57C00"));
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

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public void setSignListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void bind(ReconnectBean bean) {
        this.bean = bean;
        if (bean == null) {
            return;
        }
        Context context = getContext();
        ImageLoader.load(context, iconView, bean.getIcon(), R.drawable.defalut_image, R.drawable.defalut_image);
        nameView.setText(bean.getName());
        descView.setText(bean.getTask_desc());

        daysLayout.removeAllViews();
        if (bean.getDetail() != null) {
            for (int i = 0; i < bean.getDetail().size(); i++) {
                ReconnectSignBean day = bean.getDetail().get(i);
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setTextColor(Color.WHITE);
                dayView.setText(context.getString(R.string.reconnect_day, i + 1, day.getAmount()));
                int color;
                if (day.getStatus() == ReconnectStateType.SIGNED.getState()) {
                    color = Color.GRAY;
                } else if (day.getStatus() == ReconnectStateType.CURRENTSIGN.getState()) {
                    color = Color.parseColor("#4CAF50");
                } else {
                    color = Color.parseColor("#FFB74D");
                }
                dayView.setBackgroundColor(color);
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                lp.setMargins(2, 2, 2, 2);
                daysLayout.addView(dayView, lp);
            }
        }
        countdownView.setText(context.getString(R.string.reconnect_countdown,
                DateUtils.formatDuration(bean.getCountdown())));
        guideView.setText(bean.getGuide_desc());
        detailsView.setText(bean.getDetails_desc());
        boolean installed = AppUtil.isInstalled(context, bean.getPkg_name());
        actionView.setText(installed ? R.string.reconnect_sign : R.string.wall_install);
    }

    @Override
    public void onClick(View v) {
        if (bean == null || actionListener == null) {
            return;
        }
        if (AppUtil.isInstalled(getContext(), bean.getPkg_name())) {
            actionListener.onSignClicked(bean);
        } else {
            actionListener.onInstallClicked(bean);
        }
    }
}
